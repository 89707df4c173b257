/*
 * Login screen view that gives the base activity its layout, reports non-dark mode and creates its
 * presenter. A tap on the ly_login area goes to the presenter's third-party login handler.
 */
package cn.fentevel.ble_boardcast_light.modules.login.activity;

import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.modules.login.contract.LoginActivityContract;
import cn.fentevel.ble_boardcast_light.modules.login.presenter.LoginActivityPresenter;

public class LoginActivity extends AbsBaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter(this);
    }

    /**
     * Bound by LoginActivity_ViewBinding, which calls this through a debouncing listener.
     */
    @OnClick(R.id.ly_login)
    void login(){
        presenter.onClickThirdParty();
    }
}
