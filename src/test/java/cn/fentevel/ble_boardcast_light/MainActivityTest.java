/*
 * Checks MainActivity's start-up state and that rooms persist across starts. The first test covers
 * the three-page pager opening on page 1, the seeded rooms (an all-rooms entry with one group plus
 * three rooms of four groups each), the title popup and the two-press exit. The second test starts
 * the screen twice and checks that the saved rooms are reloaded rather than seeded a second time.
 */
package cn.fentevel.ble_boardcast_light;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.widgets.NoScrollViewPager;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startOpensControlTabSeedsRoomsShowsPopupAndExitsOnDoubleBack() {
        MainActivity activity = start(MainActivity.class);

        // The pager has three pages and opens on the middle one, page 1.
        NoScrollViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Index 0 is the all-rooms entry with a single group, and it is the one that the title
        // names on start.
        List<Room> rooms = RoomManager.getInstance().getInfoList();
        assertEquals(4, rooms.size());
        assertEquals("_room_all", rooms.get(0).getName());
        assertEquals(1, rooms.get(0).getGroupList().size());
        for (int i = 1; i < 4; i++) {
            assertEquals(4, rooms.get(i).getGroupList().size());
        }
        assertEquals("全部", ((TextView) activity.findViewById(R.id.tv_cur_device)).getText().toString());

        // Tapping the title opens the room popup, which is dismissed so that the back presses
        // below reach the activity.
        activity.findViewById(R.id.tv_cur_device).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.dismiss();

        // The first back press leaves the activity running and the second finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roomsAndGroupsOutliveARestart() {
        start(MainActivity.class);
        int groups = RoomManager.getInstance().getInfoList().get(1).getGroupList().size();
        // The second start shares the database with the first, since the base class resets it only
        // between tests, so neither the room count nor the group count may grow.
        start(MainActivity.class);
        assertEquals(4, RoomManager.getInstance().getInfoList().size());
        assertEquals(groups, RoomManager.getInstance().getInfoList().get(1).getGroupList().size());
    }
}
