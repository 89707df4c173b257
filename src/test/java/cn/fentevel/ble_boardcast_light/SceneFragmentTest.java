/*
 * Checks the scene tab: a tap runs scene 3, and a long press renames scene 2 and saves it. Both
 * frames carry code 4 and the group byte of the current room with control id 0, then 2 for run or
 * 1 for save, then the scene number. The new name is stored per room under scene2_name plus the
 * room id, and it must survive a view rebuild and a second MainActivity.
 */
package cn.fentevel.ble_boardcast_light;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.fragment.SceneFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SceneFragmentTest extends AppTestBase {

    @Test
    public void tapRunsSceneAndLongPressRenamesAndSavesIt() {
        MainActivity activity = start(MainActivity.class);
        int roomId = MainActivity.curControlRoom.getId();

        // A plain tap runs the scene: 4, group byte, 2, 3.
        activity.findViewById(R.id.lv_scene3).performClick();
        ShadowLooper.idleMainLooper();
        byte[] run = command(lastFrame());
        assertArrayEquals(new byte[]{4, groupByte(roomId, 0), 2, 3}, Arrays.copyOfRange(run, 1, 5));

        // A long press opens the name dialog, and confirming it both saves scene 2 (4, group byte,
        // 1, 2) and relabels it.
        activity.findViewById(R.id.lv_scene2).performLongClick();
        confirmDialog("回家");
        byte[] save = command(lastFrame());
        assertArrayEquals(new byte[]{4, groupByte(roomId, 0), 1, 2}, Arrays.copyOfRange(save, 1, 5));
        assertEquals("回家", ((TextView) activity.findViewById(R.id.tv_scene2)).getText().toString());
        assertEquals("回家", SharedPreferencesUtil.queryValue("scene2_name" + roomId));

        // The name must still show after the tab rebuilds its views.
        reattach(activity, SceneFragment.class);
        assertEquals("回家", ((TextView) activity.findViewById(R.id.tv_scene2)).getText().toString());

        // A fresh MainActivity in the same test must show the stored name too.
        MainActivity again = start(MainActivity.class);
        assertEquals("回家", ((TextView) again.findViewById(R.id.tv_scene2)).getText().toString());
    }
}
