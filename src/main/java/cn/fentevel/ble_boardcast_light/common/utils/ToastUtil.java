/*
 * Shows short toasts from anywhere through one shared instance.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.widget.Toast;

import cn.fentevel.ble_boardcast_light.BleApp;

public class ToastUtil {

    private static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    public void shortToast(String msg) {
        // Uses the application context, so no activity is needed; BleApp.onCreate must have run.
        Toast.makeText(BleApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
