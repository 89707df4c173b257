/*
 * Stores ints, booleans and strings in one private preferences file. The file is reached through
 * the application object, so callers pass no Context.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fentevel.ble_boardcast_light.BleApp;

/**
 * The app's preferences, by key.
 */
public class SharedPreferencesUtil {

    /**
     * The file is looked up on each call, and BleApp.getInstance() must already be set.
     */
    private static SharedPreferences prefs() {
        return BleApp.getInstance().getSharedPreferences("ble_control_app", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0 for ints unless a default is given, as false for booleans, and as
     * an empty string for strings.
     */
    public static int queryIntValue(String key) {
        return queryIntValue(key, 0);
    }

    public static int queryIntValue(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean queryBooleanValue(String key) {
        return prefs().getBoolean(key, false);
    }

    public static String queryValue(String key) {
        return queryValue(key, "");
    }

    public static String queryValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    public static void keepShared(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void keepShared(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void keepShared(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
