/*
 * Starts a third-party sign-in and reports its result to the login view as a toast.
 */
package cn.fentevel.ble_boardcast_light.modules.login.presenter;

import signin.ThirdPartySignIn;

import cn.fentevel.ble_boardcast_light.modules.login.contract.LoginActivityContract;

public class LoginActivityPresenter {

    private final LoginActivityContract.View view;

    public LoginActivityPresenter(LoginActivityContract.View view) {
        this.view = view;
    }

    /**
     * Signs in through the third-party service and shows how it went.
     */
    public void onClickThirdParty() {
        ThirdPartySignIn.signIn(new ThirdPartySignIn.Callback() {
            @Override
            public void onResult(boolean success, String message) {
                // Success shows a fixed text. Failure shows a fixed prefix followed by the message
                // the service returned.
                view.showToast(success ? "登录成功" : "登录失败：" + message);
            }
        });
    }
}
