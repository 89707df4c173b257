/*
 * Drives the add-device flow under Robolectric by opening search from the control tab, feeding
 * fake BLE scan records to every LeScanCallback registered on the shadow adapter, and checking the
 * frames advertised in reply. The first test follows the search, its periodic re-send, the listing
 * of a found device, the add command and the room and group assignment. The second waits out the
 * search time limit. The third feeds records straight to a started BlueUtils and collects
 * SearchDevEvent posts through an EventBus subscriber. Command arrays are the 10 payload bytes
 * after the app id, with a running counter at index 0.
 */
package cn.fentevel.ble_boardcast_light;

import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.BlueUtils;
import cn.fentevel.ble_boardcast_light.modules.add.SearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.activity.AddActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceTest extends AppTestBase {

    /**
     * Four-byte device address placed in each fake record and expected back in the add and select
     * frames.
     */
    private static final byte[] MAC = {0x0A, 0x0B, 0x0C, 0x0D};

    /** A scan record in the first layout: markers 2, 0, 0x40, 2 at 10 to 13, the MAC at 14 to 17. */
    private static byte[] record(int length, int markerAt) {
        // Bytes outside the marker and the MAC stay zero, and the MAC follows the marker directly:
        // record(21, 10) fills indexes 10 to 17, and record(21, 13) fills 13 to 20, the last index
        // of a 21-byte array.
        byte[] record = new byte[length];
        System.arraycopy(new byte[]{2, 0, 0x40, 2}, 0, record, markerAt, 4);
        System.arraycopy(MAC, 0, record, markerAt + 4, 4);
        return record;
    }

    /**
     * Each callback gets the record with a null device and an RSSI of -50; if no callback is
     * registered, the record goes nowhere.
     */
    private void scan(byte[] record) {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(null, -50, record);
        }
        // Runs whatever the callbacks queued on the main looper, so views reflect the scan before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the add screen as a user does: tap search on the main screen, accept the dialog that
     * appears, then start the activity that the tap requested.
     */
    private AddActivity openAddFromControlTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ly_search).performClick();
        // Null skips typing, so only the positive button is pressed.
        confirmDialog(null);
        return (AddActivity) startNext(main);
    }

    @Test
    public void searchFindsDeviceAddsItAndAssignsRoomAndGroup() {
        AddActivity add = openAddFromControlTab();
        // The first frame after opening must carry the search opcode 2, 0, 0x40, 1 in command
        // bytes 1 to 4.
        byte[] search = command(lastFrame());
        assertArrayEquals(new byte[]{2, 0, 0x40, 1}, Arrays.copyOfRange(search, 1, 5));
        // After eight more seconds a new search frame must go out with the same opcode and a
        // counter two past the first, for example 5 then 7.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        byte[] again = command(lastFrame());
        assertEquals("the search repeats while searching", (byte) (search[0] + 2), again[0]);
        assertArrayEquals(Arrays.copyOfRange(search, 1, 5), Arrays.copyOfRange(again, 1, 5));

        // Sending the same record twice checks de-duplication: the result panel appears and the
        // list holds one row.
        scan(record(21, 10));
        scan(record(21, 10));
        RecyclerView devices = add.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_search_result).getVisibility());
        assertEquals("a device found twice is listed once", 1, devices.getAdapter().getItemCount());

        // Tapping add on the row sends opcode 2, 0, 0x40, 4 followed by the MAC, and opens the
        // room picker.
        item(devices, 0).findViewById(R.id.tv_add).performClick();
        byte[] addFrame = command(lastFrame());
        assertArrayEquals(new byte[]{2, 0, 0x40, 4, 0x0A, 0x0B, 0x0C, 0x0D}, Arrays.copyOfRange(addFrame, 1, 9));
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_select_room).getVisibility());

        RecyclerView rooms = add.findViewById(R.id.recyclerView);
        // Child 1 of the first room row's group strip is tapped, and the top-right button confirms
        // the assignment.
        ViewGroup groups = item(rooms, 0).findViewById(R.id.lv_group);
        groups.getChildAt(1).performClick();
        add.findViewById(R.id.top_right).performClick();
        ShadowLooper.idleMainLooper();

        // The select frame is opcode 2, 0, 0x40, 8, then the MAC, then the group byte with the
        // room id in the high nibble and the control id in the low: room 1 with control id 3 gives
        // 0x13.
        Room living = RoomManager.getInstance().getInfoListNotAll().get(0);
        byte[] select = command(lastFrame());
        assertArrayEquals(new byte[]{2, 0, 0x40, 8, 0x0A, 0x0B, 0x0C, 0x0D,
                groupByte(living.getId(), living.getGroupList().get(2).getControlId())}, Arrays.copyOfRange(select, 1, 10));
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_add_success).getVisibility());
    }

    @Test
    public void noDeviceWithinTheTimeLimitShowsTheFailurePanel() {
        AddActivity add = openAddFromControlTab();
        // At 59 seconds the searching panel is still shown, and one more second switches to the
        // failure panel, so the limit is 60 seconds.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_search).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_search_fail).getVisibility());
    }

    /**
     * EventBus subscriber that collects the device from each SearchDevEvent, in the order the
     * events arrive.
     */
    public static class Found {
        final List<Dev> devs = new ArrayList<>();

        @Subscribe
        public void onSearch(SearchDevEvent event) {
            devs.add(event.getDev());
        }
    }

    @Test
    public void scanRecordParsing() {
        // BlueUtils is initialised and started directly, with no screen running, so the records
        // below reach its scan callback alone.
        BlueUtils blueUtils = new BlueUtils();
        blueUtils.getInitialization(RuntimeEnvironment.getApplication());
        blueUtils.startBlue();
        Found found = new Found();
        // Registers on a new default bus, because the base class clears the cached instance before
        // each test.
        EventBus.getDefault().register(found);

        // A 20-byte record is one byte short of the 21 the parser needs, so no event is posted.
        scan(record(20, 10));
        assertTrue("a record shorter than 21 bytes is not parsed", found.devs.isEmpty());
        // Index 12 is the third marker byte when the marker starts at 10; changing 0x40 to 0x41
        // must get the record ignored.
        byte[] wrongMarker = record(21, 10);
        wrongMarker[12] = 0x41;
        scan(wrongMarker);
        assertTrue("another manufacturer's marker is no device", found.devs.isEmpty());

        // The marker at 13 with the MAC at 17 to 20 is the second accepted layout, and the MAC
        // read from it must equal the one written.
        scan(record(21, 13));
        assertEquals("the shifted layout is read too", 1, found.devs.size());
        assertArrayEquals(MAC, found.devs.get(0).getMac());
    }
}
