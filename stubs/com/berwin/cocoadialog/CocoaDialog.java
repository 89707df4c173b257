// Stand-in for the CocoaDialog library, which no registry serves: a plain alert dialog with a
// title, a message and one button that closes it.
package com.berwin.cocoadialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CocoaDialog extends AlertDialog {

    public CocoaDialog(Context context, CharSequence title, CharSequence message, CharSequence ok) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, ok, (DialogInterface.OnClickListener) null);
    }
}
