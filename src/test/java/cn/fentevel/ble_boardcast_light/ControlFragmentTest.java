/*
 * Checks the frames that the control tab advertises for its light, timer and fan buttons. Each tap
 * clicks a view, drains the main looper and takes the last advertisement through the base class,
 * which checks the length, the leading 0x07 and the CRC. In the resulting command bytes, index 0
 * is a counter, index 1 a code per feature (1 light, 32 timer, 8 fan) and index 2 the group byte.
 * Room and group are chosen by writing MainActivity's static fields, which the base class resets
 * before each test.
 */
package cn.fentevel.ble_boardcast_light;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.CRC16Utils;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.control.fragment.ControlFragment;
import cn.fentevel.ble_boardcast_light.modules.control.presenter.ControlFragmentPresenter;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ControlFragmentTest extends AppTestBase {

    private MainActivity activity;

    /**
     * Clicks a view of the main screen and runs the work that the click queued on the main looper.
     */
    private void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the command bytes of the last advertisement; if the click sent nothing, these are
     * the previous frame's bytes.
     */
    private byte[] tap(int id) {
        click(id);
        return command(lastFrame());
    }

    /**
     * Index 0 of getInfoList is the all-rooms entry; the method sets the statics only, and clicks
     * nothing and refreshes no view.
     */
    private Room selectRoom(int roomIndex, int groupIndex) {
        Room room = RoomManager.getInstance().getInfoList().get(roomIndex);
        MainActivity.curControlRoom = room;
        MainActivity.selectGroupIndex = groupIndex;
        return room;
    }

    @Test
    public void tapLightOnAdvertisesOneFrameWithTheAppId() {
        // Nothing is advertised before the first tap, so start-up alone sends no frame.
        activity = start(MainActivity.class);
        assertNull(lastAdvertisement());

        byte[] command = tap(R.id.tv_open);

        // With no selection made, the group byte comes from the start-up room and its group 0, and
        // light-on is 1, group, 2, 1.
        Room room = MainActivity.curControlRoom;
        byte group = groupByte(room.getId(), room.getGroupList().get(0).getControlId());
        assertArrayEquals(new byte[]{1, group, 2, 1}, Arrays.copyOfRange(command, 1, 5));
        // Frame bytes 1 to 4 must be the app id, the int stored under appID_timestamp and
        // converted by the presenter's intToBytes.
        byte[] appId = ControlFragmentPresenter.intToBytes(SharedPreferencesUtil.queryIntValue("appID_timestamp"));
        assertArrayEquals(appId, Arrays.copyOfRange(lastFrame(), 1, 5));

        // Detaching and reattaching rebuilds the tab's views, and the new on button must still
        // send the same command.
        reattach(activity, ControlFragment.class);
        assertArrayEquals(new byte[]{1, group, 2, 1}, Arrays.copyOfRange(tap(R.id.tv_open), 1, 5));
    }

    @Test
    public void groupByteCarriesTheSelectedRoomAndGroup() {
        activity = start(MainActivity.class);
        // Room index 2 with group index 2, so the group byte must combine that room's id with the
        // control id of its third group.
        Room room = selectRoom(2, 2);

        byte[] command = tap(R.id.tv_close);

        assertEquals(groupByte(room.getId(), room.getGroupList().get(2).getControlId()), command[2]);
    }

    @Test
    public void crcIsKermitLowByteFirstAndMatchesThePresenterBitLoop() {
        // 0x2189 for the ASCII digits 1 to 9 is the CRC-16/KERMIT check value, which fixes the
        // variant that calcCrc16 computes.
        assertEquals(0x2189, CRC16Utils.calcCrc16("123456789".getBytes(StandardCharsets.US_ASCII)));
        byte[] payload = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        int crc = CRC16Utils.calcCrc16(payload);
        // getCRC yields the same CRC high byte first, while crcIntToBytes puts the low byte first,
        // as the frame does: 0x1234 becomes 0x34, 0x12.
        assertArrayEquals(ControlFragmentPresenter.getCRC(payload),
                new byte[]{(byte) (crc >> 8), (byte) crc});
        assertArrayEquals(new byte[]{0x34, 0x12}, ControlFragmentPresenter.crcIntToBytes(0x1234));
    }

    @Test
    public void timerSendsModeAndMinutesAndCancelSendsNoTime() {
        activity = start(MainActivity.class);
        // Opens the timer panel and selects the turn-on mode before a duration is picked.
        click(R.id.tv_timer);
        click(R.id.tv_timer_turn_on);

        // The timer frame is code 32, the group byte taken from the frame itself, mode 1, then the
        // time as two bytes, here 0 and 60.
        byte[] command = tap(R.id.tv_timer2);
        assertArrayEquals(new byte[]{32, command[2], 1, 0, 60}, Arrays.copyOfRange(command, 1, 6));

        // Cancel sends mode 4 with both time bytes zero.
        command = tap(R.id.tv_timer_cancel);
        assertArrayEquals(new byte[]{32, command[2], 4, 0, 0}, Arrays.copyOfRange(command, 1, 6));

        // Each new command gives a new advertisement object, so the same instance after the
        // duration tap shows that nothing was sent.
        Object last = lastAdvertisement();
        click(R.id.tv_timer3);
        assertSame("a duration is ignored while the timer is cancelled", last, lastAdvertisement());
    }

    @Test
    public void fanSwitchAndLevelBytes() {
        activity = start(MainActivity.class);
        click(R.id.tv_fan);
        // Command byte 4 carries the fan value: 1 for on, 2 for off, 0x04 for high.
        byte[] command = tap(R.id.tv_fan_on);
        assertArrayEquals(new byte[]{8, command[2], 1, 1}, Arrays.copyOfRange(command, 1, 5));
        assertEquals(2, tap(R.id.tv_fan_off)[4]);
        assertEquals(0x04, tap(R.id.tv_fan_high)[4]);
    }

    @Test
    public void commandNumberRunsFrom1To255AndWrapsTo1() {
        activity = start(MainActivity.class);
        // first % 255 + 1 gives the next counter with wrap-around: 254 leads to 255, and 255 leads
        // to 1.
        int first = tap(R.id.tv_open)[0] & 0xFF;
        assertEquals((first % 255) + 1, tap(R.id.tv_open)[0] & 0xFF);
        // 300 further taps pass the wrap at least once, and the counter must never read 0.
        for (int i = 0; i < 300; i++) {
            tap(R.id.tv_open);
            assertEquals(true, (command(lastFrame())[0] & 0xFF) != 0);
        }
    }
}
