/*
 * The login screen's view only needs to show a toast message.
 */
package cn.fentevel.ble_boardcast_light.modules.login.contract;

public interface LoginActivityContract {

    interface View {
        void showToast(String msg);
    }
}
