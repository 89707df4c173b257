package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;

import com.berwin.cocoadialog.CocoaDialog;

public class DialogUtil {

    /**
     * An alert with a title, a message and one confirm button, all string resources.
     */
    public static CocoaDialog alert(Context context, int title, int msg, int ok) {
        return new CocoaDialog(context, context.getString(title), context.getString(msg), context.getString(ok));
    }
}
