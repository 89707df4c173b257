/*
 * Hands out one shared LiteOrm database handle through a holder-class singleton, creating it
 * lazily from the current activity the first time one is available; removeAll deletes the database
 * and then reopens it.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import android.support.v7.app.AppCompatActivity;

import cn.fentevel.ble_boardcast_light.BleApp;

import com.litesuits.orm.LiteOrm;

public final class DbManager {

    private LiteOrm liteOrm;


    private static class SimpleFactory {
        private static DbManager instance = new DbManager();
    }


    public static DbManager getInstance() {

        return SimpleFactory.instance;
    }


    public LiteOrm getLiteOrm() {
        AppCompatActivity activity = BleApp.getCurrentActivity();
        // Returns null until an activity exists; after that the handle is created once and reused.
        if (liteOrm == null && activity != null) {
            liteOrm = LiteOrm.newSingleInstance(activity, "ble_control_app");
            liteOrm.setDebugged(true);
        }
        return liteOrm;
    }


    boolean removeAll() {
        boolean result = getLiteOrm().deleteDatabase();
        getLiteOrm().openOrCreateDatabase();
        return result;

    }



}
