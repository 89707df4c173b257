/*
 * Shows six scene slots for the room held in MainActivity.curControlRoom, each labelled with a
 * name read from SharedPreferences under a key made of the slot prefix and the room id. A tap goes
 * to selectTab, which records a zero-based scene index on that room, saves it through RoomManager
 * and posts a ControlSceneEvent. A long press opens a rename dialog that stores the new label and
 * posts a SaveSceneEvent numbered from 1. A ChangeSceneEvent rebuilds all labels and long-press
 * listeners. The view fields must already be filled by SceneFragment_ViewBinding when
 * onViewCreated runs initScene.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.ControlSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.SaveSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.contract.SceneFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.scene.presenter.SceneFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends AbsBaseFragment<SceneFragmentPresenter> implements SceneFragmentContract.View {

    /**
     * Clickable slot containers; package-private so SceneFragment_ViewBinding in the same package
     * can assign them directly.
     */
    View lvScene1;
    View lvScene2;
    View lvScene3;
    View lvScene4;
    View lvScene5;
    View lvScene6;

    /**
     * Label views inside the slots, also assigned by SceneFragment_ViewBinding; their text is set
     * in initScene.
     */
    TextView tvScene1;
    TextView tvScene2;
    TextView tvScene3;
    TextView tvScene4;
    TextView tvScene5;
    TextView tvScene6;

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_scene;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView. ChangeSceneEvent is delivered on the main
        // thread because the handler sets view text.
        EventBus.getDefault().register(this);
        // Needs the bound views and a non-null MainActivity.curControlRoom at this point, since
        // initScene dereferences both.
        initScene();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so onUpdate is delivered only while this
        // fragment has a view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected SceneFragmentPresenter createPresenter() {
        // Hands this fragment to the presenter as its SceneFragmentContract.View.
        return new SceneFragmentPresenter(this);
    }

    public static SceneFragment newInstance() {
        // Creates the fragment with no arguments; everything it shows comes from
        // MainActivity.curControlRoom and SharedPreferences.
        return new SceneFragment();
    }

    /**
     * Reads each slot label and attaches each slot's long-press rename handler. Calling it again,
     * as onUpdate does, reloads the labels for whichever room is current and replaces the earlier
     * long-click listeners.
     */
    private void initScene() {
        // The key is the slot prefix plus the room id, so room id 7 reads scene1_name7. When
        // nothing is stored under that key, the localized scene1 default string is shown.
        tvScene1.setText( SharedPreferencesUtil.queryValue("scene1_name"+ MainActivity.curControlRoom.getId(),getString(R.string.scene1)));
        tvScene2.setText( SharedPreferencesUtil.queryValue("scene2_name"+  MainActivity.curControlRoom.getId(),getString(R.string.scene2)));
        tvScene3.setText( SharedPreferencesUtil.queryValue("scene3_name"+  MainActivity.curControlRoom.getId(),getString(R.string.scene3)));
        tvScene4.setText( SharedPreferencesUtil.queryValue("scene4_name"+  MainActivity.curControlRoom.getId(),getString(R.string.scene4)));
        tvScene5.setText( SharedPreferencesUtil.queryValue("scene5_name"+  MainActivity.curControlRoom.getId(),getString(R.string.scene5)));
        tvScene6.setText( SharedPreferencesUtil.queryValue("scene6_name"+  MainActivity.curControlRoom.getId(),getString(R.string.scene6)));
        lvScene1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog opens pre-filled with the slot's current label. The room id is read
                // again inside the callback, so the name is saved under whichever room is current
                // when the user confirms.
                AppDialog.editSceneNameDialog(getContext(), tvScene1.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        // Stores the name, then reads it back through the single-argument
                        // queryValue to update the label, and only then posts SaveSceneEvent with
                        // the 1-based slot number.
                        SharedPreferencesUtil.keepShared("scene1_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene1.setText(SharedPreferencesUtil.queryValue("scene1_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(1));
                    }
                }).show();
                // Returning false leaves the long press unconsumed, so Android also delivers the
                // ordinary click when the finger lifts, which runs selectTab for this slot.
                return false;
            }
        });
        // Slots 2 to 6 repeat the slot 1 handler, each with its own key prefix, label view and
        // SaveSceneEvent number.
        lvScene2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppDialog.editSceneNameDialog(getContext(), tvScene2.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        SharedPreferencesUtil.keepShared("scene2_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene2.setText(SharedPreferencesUtil.queryValue("scene2_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(2));
                    }
                }).show();
                return false;
            }
        });
        lvScene3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppDialog.editSceneNameDialog(getContext(), tvScene3.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        SharedPreferencesUtil.keepShared("scene3_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene3.setText(SharedPreferencesUtil.queryValue("scene3_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(3));
                    }
                }).show();
                return false;
            }
        });
        lvScene4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppDialog.editSceneNameDialog(getContext(), tvScene4.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        SharedPreferencesUtil.keepShared("scene4_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene4.setText(SharedPreferencesUtil.queryValue("scene4_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(4));
                    }
                }).show();
                return false;
            }
        });
        lvScene5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppDialog.editSceneNameDialog(getContext(), tvScene5.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        SharedPreferencesUtil.keepShared("scene5_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene5.setText(SharedPreferencesUtil.queryValue("scene5_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(5));
                    }
                }).show();
                return false;
            }
        });
        lvScene6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppDialog.editSceneNameDialog(getContext(), tvScene6.getText().toString(), new AppDialog.EditSceneNameListener() {
                    @Override
                    public void editSceneName(String name) {
                        SharedPreferencesUtil.keepShared("scene6_name" + MainActivity.curControlRoom.getId(),name);
                        tvScene6.setText(SharedPreferencesUtil.queryValue("scene6_name"+MainActivity.curControlRoom.getId()));
                        EventBus.getDefault().post(new SaveSceneEvent(6));
                    }
                }).show();
                return false;
            }
        });
    }

    /**
     * Maps the tapped container's id to a zero-based scene index, so lv_scene3 gives 2. Any other
     * id falls through the switch with no effect.
     */
    public void selectTab(View v){
        switch (v.getId()){
            case R.id.lv_scene1:
                // setScene comes before saveInfo so the saved room record carries the new index,
                // and the event is posted only after saving.
                MainActivity.curControlRoom.setScene(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(0));
                break;
            case R.id.lv_scene2:
                MainActivity.curControlRoom.setScene(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(1));
                break;
            case R.id.lv_scene3:
                MainActivity.curControlRoom.setScene(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(2));
                break;
            case R.id.lv_scene4:
                MainActivity.curControlRoom.setScene(3);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(3));
                break;
            case R.id.lv_scene5:
                MainActivity.curControlRoom.setScene(4);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(4));
                break;
            case R.id.lv_scene6:
                MainActivity.curControlRoom.setScene(5);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                EventBus.getDefault().post(new ControlSceneEvent(5));
                break;
        }


    }
    /**
     * Reloads all six labels for the room in MainActivity.curControlRoom at the time the event
     * arrives; the event's contents are not read.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onUpdate(ChangeSceneEvent changeSceneEvent){
        initScene();
    }
}
