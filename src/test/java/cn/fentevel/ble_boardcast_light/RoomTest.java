/*
 * Walks room management through its screens: adding rooms on the manage screen, then, on the edit
 * screen, renaming the room, adding, renaming and deleting groups, and deleting the room. Dialog
 * input goes through the base class's confirmDialog, and results are read back from RoomManager,
 * whose full list starts with the all-rooms entry, so the first added room sits at index 4.
 */
package cn.fentevel.ble_boardcast_light;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.room.activity.EditRoomActivity;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomTest extends AppTestBase {

    @Test
    public void roomManagementAddsARoomWithGroupsAndRefusesAnEmptyName() {
        MainActivity main = start(MainActivity.class);
        // Both screens are started so that the main screen can later be resumed and show the new
        // room.
        RoomMangeActivity manage = start(RoomMangeActivity.class);

        manage.findViewById(R.id.top_right).performClick();
        // An empty name is refused with a toast and leaves the four rooms unchanged.
        confirmDialog("");
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        assertEquals(4, RoomManager.getInstance().getInfoList().size());

        // A valid name adds a fifth room, created with four groups like the seeded ones.
        manage.findViewById(R.id.top_right).performClick();
        confirmDialog("书房");
        List<Room> rooms = RoomManager.getInstance().getInfoList();
        assertEquals(5, rooms.size());
        Room study = rooms.get(4);
        assertEquals("书房", study.getName());
        assertEquals(4, study.getGroupList().size());

        // Back on the main screen, the title popup lists the new room.
        resume(main);
        main.findViewById(R.id.tv_cur_device).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        // The popup list counts all five rooms, the all-rooms entry included.
        RecyclerView popupList = popup.getContentView().findViewById(R.id.recyclerView);
        assertEquals(5, popupList.getAdapter().getItemCount());
    }

    @Test
    public void roomEditRenamesAddsRenamesAndDeletesGroupsAndDeletesTheRoom() {
        start(MainActivity.class);
        RoomMangeActivity manage = start(RoomMangeActivity.class);
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        // Tapping the first row opens the edit screen, and the test takes the room being edited to
        // be the first entry of getInfoListNotAll, the list without the all-rooms entry.
        item(list, 0).performClick();
        EditRoomActivity edit = (EditRoomActivity) startNext(manage);
        int roomId = RoomManager.getInstance().getInfoListNotAll().get(0).getId();

        edit.findViewById(R.id.ly_name).performClick();
        confirmDialog("主卧");
        assertEquals("主卧", ((TextView) edit.findViewById(R.id.tv_room_name)).getText().toString());

        // Adds a group through the dialog, after which the group container is expected to hold
        // four child views.
        edit.findViewById(R.id.top_right).performClick();
        confirmDialog("灯带");
        android.view.ViewGroup groups = edit.findViewById(R.id.ly_group);
        assertEquals(4, groups.getChildCount());

        // Renames the group in the fourth row and deletes the one in the first, after which no
        // group keeps the name _group_1 and one is named 吊灯.
        groups.getChildAt(3).findViewById(R.id.tv_group_name).performClick();
        confirmDialog("吊灯");
        groups.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Room room = room(roomId);
        assertEquals("主卧", room.getName());
        boolean renamed = false;
        for (Group group : room.getGroupList()) {
            renamed |= group.getName().equals("吊灯");
            assertFalse(group.getName().equals("_group_1"));
        }
        assertTrue(renamed);

        // Deleting the room removes it from RoomManager's list and finishes the edit screen.
        edit.findViewById(R.id.btn_delete).performClick();
        assertEquals(null, room(roomId));
        assertTrue(edit.isFinishing());
    }

    /**
     * Looks a room up by id in the full list and returns null once the room is gone.
     */
    private static Room room(int id) {
        for (Room room : RoomManager.getInstance().getInfoList()) {
            if (room.getId() == id) {
                return room;
            }
        }
        return null;
    }
}
