/*
 * Lets the main screen quit the app. exitApp casts the view it holds to Activity, so that view
 * must be an Activity or the call throws ClassCastException.
 */
package cn.fentevel.ble_boardcast_light.modules.main.presenter;

import android.app.Activity;

import cn.fentevel.ble_boardcast_light.modules.main.contract.MainActivityContract;

public class MainActivityPresenter {

    private final MainActivityContract.View view;

    public MainActivityPresenter(MainActivityContract.View view) {
        this.view = view;
    }

    /**
     * Closes the main screen and every screen under it.
     */
    public void exitApp() {
        ((Activity) view).finishAffinity();
    }
}
