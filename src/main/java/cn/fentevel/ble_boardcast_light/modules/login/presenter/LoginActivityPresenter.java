package cn.fentevel.ble_boardcast_light.modules.login.presenter;

import cn.fentevel.ble_boardcast_light.modules.login.contract.LoginActivityContract;

public class LoginActivityPresenter {

    private final LoginActivityContract.View view;

    public LoginActivityPresenter(LoginActivityContract.View view) {
        this.view = view;
    }
}
