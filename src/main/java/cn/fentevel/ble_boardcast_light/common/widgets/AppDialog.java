/*
 * Builds AlertDialogs for text input and for yes-or-no questions, and passes the user's answer to
 * a small listener interface. The input dialogs wrap an EditText whose trimmed text goes to the
 * listener on confirm. The question dialogs share confirmDialog, which turns the confirm press
 * into a View click. Cancel has no listener and only closes the dialog.
 */
package cn.fentevel.ble_boardcast_light.common.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Room;

/**
 * The app's dialogs. Each one is returned unshown; the caller shows it.
 */
public class AppDialog {

    public interface NewRoomListener {
        void addNewRoom(String input);
    }

    public interface EditSceneNameListener {
        void editSceneName(String name);
    }

    /**
     * Takes a room and a group position, the same pair that SelectRoomEvent carries along with its
     * device.
     */
    public interface DeviceSelectListener {
        void onSelect(Room room, int groupIndex);
    }

    /**
     * A name input with a title, a hint and a starting text; confirm hands the input on.
     */
    public static Dialog addNewRoomDialog(Context context, String title, String hint, String text, final NewRoomListener listener) {
        // The hint shows only while the field is empty, so passing a non-empty text hides it.
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are removed, so "  Kitchen " arrives as "Kitchen". A
                        // blank field arrives as an empty string, not null.
                        listener.addNewRoom(input.getText().toString().trim());
                    }
                })
                .create();
    }

    /**
     * Renames a scene, starting from its current name.
     */
    public static Dialog editSceneNameDialog(Context context, String name, final EditSceneNameListener listener) {
        final EditText input = new EditText(context);
        input.setText(name);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.edit_scene_name)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trims the input the same way as the room dialog. The old name is not
                        // compared, so confirming unchanged text still calls the listener.
                        listener.editSceneName(input.getText().toString().trim());
                    }
                })
                .create();
    }

    /**
     * The two question dialogs differ only in the message resource they pass.
     */
    public static Dialog allowPairDialog(Context context, View.OnClickListener listener) {
        return confirmDialog(context, R.string.allow_pair_tips, listener);
    }

    public static Dialog searchDialog(Context context, View.OnClickListener listener) {
        return confirmDialog(context, R.string.search_tips, listener);
    }

    private static Dialog confirmDialog(Context context, int msg, final View.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the positive button's constant here, so the listener receives
                        // that Button view as its click source.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .create();
    }
}
