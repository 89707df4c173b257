/*
 * Keeps static handles to the application object and to the AppCompatActivity most recently
 * created or resumed, so code without a Context of its own can reach one. onCreate stores the
 * instance and then registers lifecycle callbacks. Both getters return null until those events
 * have happened.
 */
package cn.fentevel.ble_boardcast_light;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The application. It keeps itself and the activity in front, which DbManager needs to open the
 * database.
 */
public class BleApp extends Application {

    /**
     * Set in onCreate, before any activity starts. Helpers such as HttpManage,
     * SharedPreferencesUtil and ToastUtil read it to get a Context.
     */
    private static BleApp instance;
    private static AppCompatActivity currentActivity;

    public static BleApp getInstance() {
        return instance;
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only the created and resumed callbacks update the tracked activity. The rest do nothing,
        // so the field keeps the last one until another AppCompatActivity is created or resumed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                track(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                track(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void track(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            currentActivity = (AppCompatActivity) activity;
        }
    }
}
