/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ble_light";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
