/*
 * Reads and writes boolean preferences through a Context the caller passes in.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtil {

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        // Uses the default preferences file, not the one SharedPreferencesUtil uses, so a key
        // saved through one is not seen by the other.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
