package cn.fentevel.ble_boardcast_light;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.fentevel.ble_boardcast_light.common.manage.DbManager;
import cn.fentevel.ble_boardcast_light.common.utils.CRC16Utils;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the emulated phone up as a user has it (Bluetooth on, BLE present, permissions granted),
 * starts screens as Android does, and reads the frame that went out on air.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final int MAN_ID = 4352;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected BluetoothAdapter adapter;

    @Before
    public void setUpPhone() throws Exception {
        // Each test gets a fresh app: drop the process-wide database handle and event bus that
        // a previous test's app left behind.
        Field liteOrm = DbManager.class.getDeclaredField("liteOrm");
        liteOrm.setAccessible(true);
        liteOrm.set(DbManager.getInstance(), null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MainActivity.curControlRoom = null;
        MainActivity.selectGroupIndex = 0;
        adapter = StartApp.setUpPhone();
    }

    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        controllers.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Brings a started screen back to the front, as when the user returns to it. */
    protected void resume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Drops the tab's view and builds it again, as a pager does with a page it detaches and attaches. */
    protected static void reattach(MainActivity main, Class<?> tab) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given screen asked for last. */
    protected Activity startNext(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(intent), intent).setup();
        controllers.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(android.content.Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the text into the open dialog's input, if it has one, and confirms it. */
    protected static void confirmDialog(String text) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (text != null) {
            editText(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's child at the position, after laying the list out on a phone-sized screen. */
    protected static android.view.View item(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** The last advertisement, or null; a new command gives a new object. */
    protected Object lastAdvertisement() {
        return shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData();
    }

    /**
     * The manufacturer data of the last advertisement, checked for the frame's envelope:
     * 17 bytes, 0x07 first, CRC16 of the 14-byte payload last, low byte first.
     */
    protected byte[] lastFrame() {
        SparseArray<byte[]> data = shadowOf(adapter.getBluetoothLeAdvertiser())
                .getLastAdvertisingData().getManufacturerSpecificData();
        byte[] frame = data.get(MAN_ID);
        assertNotNull("nothing advertised under manufacturer id " + MAN_ID, frame);
        assertEquals(17, frame.length);
        assertEquals(7, frame[0]);
        byte[] payload = java.util.Arrays.copyOfRange(frame, 1, 15);
        int crc = CRC16Utils.calcCrc16(payload);
        assertEquals((byte) crc, frame[15]);
        assertEquals((byte) (crc >> 8), frame[16]);
        return frame;
    }

    /** Payload bytes from index 5 on: after 0x07, the 4-byte app id. */
    protected static byte[] command(byte[] frame) {
        return java.util.Arrays.copyOfRange(frame, 5, 15);
    }

    protected static byte groupByte(int roomId, int controlId) {
        return (byte) ((roomId << 4) | controlId);
    }
}
