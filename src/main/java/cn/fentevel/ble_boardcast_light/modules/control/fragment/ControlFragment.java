/*
 * Shows a five-tab control panel (light, colour, fan, curtain, timer) for the room held in
 * MainActivity.curControlRoom, turns widget input into presenter commands and saves the changed
 * values through RoomManager and GroupManager. onViewCreated sets press highlights, seeds default
 * rooms when none exist (initView), loads saved values and attaches listeners (initData), starts
 * BLE through the presenter and registers on EventBus; onResume repeats the refresh. Clicks arrive
 * in selectTab keyed by view id. EventBus handlers on the main thread forward scene, search,
 * pairing, lock and code events to the presenter, and ChangeDeviceEvent redraws from the shared
 * room and group index.
 */
package cn.fentevel.ble_boardcast_light.modules.control.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.StopSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectRoomEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SendSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.StartSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.activity.AddActivity;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.control.presenter.ControlFragmentPresenter;
import cn.fentevel.ble_boardcast_light.modules.main.ChangeDeviceEvent;
import cn.fentevel.ble_boardcast_light.modules.main.ClearCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.main.LockEvent;
import cn.fentevel.ble_boardcast_light.modules.main.UnlockEvent;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.ControlSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.SaveSceneEvent;

import com.skydoves.colorpickerview.ColorListener;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 控制fragment
 */
public class ControlFragment extends AbsBaseFragment<ControlFragmentPresenter> implements ControlFragmentContract.View {

    /**
     * Widgets for each tab; the five content views below are shown one at a time by setShowView,
     * and the tab labels tvLight to tvTimer are highlighted to match.
     */
    TextView tvBright;
    SeekBar lightSeekbar;
    SeekBar tempSeekbar;
    SeekBar rgbBrightSeekbar;
    ColorPickerView colorPickerView;
    TextView tvColorBright;

    SeekBar curtainSeekbar;

    /**
     * Button pairs and groups are drawn as toggles: the active one gets circle_blue with white
     * text, the rest circle_white with grey text (see initUi, initFanLevel, initCurtainState,
     * initTimer).
     */
    TextView tvTemp;
    TextView tvLight;
    TextView tvColor;
    TextView tvFan;
    TextView tvCurtain;
    TextView tvTimer;
    TextView tvOpen;
    TextView tvClose;
    TextView tvRgbOpen;
    TextView tvRgbClose;
    TextView tvFanOn;
    TextView tvFanOff;

    TextView tvTimerTurnOn;
    TextView tvTimerTurnOff;
    TextView tvTimerCancel;

    TextView tvFanHigh;
    TextView tvFanMedium;
    TextView tvFanLow;

    TextView tvCurtainOpen;
    TextView tvCurtainPause;
    TextView tvCurtainClose;

    TextView tvTimer1;
    TextView tvTimer2;
    TextView tvTimer3;
    TextView tvTimer4;

    View lightContentView;
    View colorContentView;
    View fanContentView;
    View curtainContentView;
    View timerContentView;

    ImageView ivCurtain;

    /**
     * The pairing, allow and search entries, handled in selectTab under ly_pair_code, ly_allow and
     * ly_search.
     */
    View pairCodeView;
    View allowView;
    View searchView;


    TextView tvChange;

    TextView tvNightLight;


    TextView tvRgbGradient;
    TextView tvRgbStop;


    /**
     * Cleared by the first colour callback, which is dropped without sending; it is assigned
     * nowhere else here, so only one callback in the fragment's life is ignored.
     */
    boolean isFirst = true;

    /**
     * When true, lifting a finger from the open button tells the presenter to stop sending (see
     * the tvOpen touch listener in initData).
     */
    boolean isSendToStudy = false;
    private int clickNightLightCount = 0;
    /**
     * Position in the colour-temperature cycle of the change button: 0, 1, 2, then back to 0,
     * choosing temperature 0, 50 and 100 in turn.
     */
    private int clickTempCount = 0;

    /**
     * 创建fragment对象
     */
    public static ControlFragment newInstance() {
        // Takes no arguments, so nothing is put into a Bundle; all state comes from the shared
        // room in MainActivity.
        ControlFragment fragment = new ControlFragment();
        return fragment;
    }

    /**
     * The layout resource this fragment's views come from, requested by the base class through
     * this override.
     */
    @Override
    protected int initLayoutID() {
        return R.layout.fragment_control;
    }

    /**
     * The presenter receives this fragment as its view, so presenter callbacks can reach the
     * methods of the contract.
     */
    @Override
    protected ControlFragmentPresenter createPresenter() {
        return new ControlFragmentPresenter(this);
    }


    /**
     * Order matters: touch listeners first, then initView (which guarantees at least one room
     * exists), then initData (which reads room 0 and the current room), then BLE start, then the
     * default tab.
     */
    @Override
    public void onViewCreated(View parent, Bundle b) {
        super.onViewCreated(parent, b);
        // Stops the parent from taking over the drag so a sideways slide stays on the seek bar;
        // returning false lets the SeekBar still handle the touch itself.
        lightSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        tempSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Press highlight: blue on down and move, white on up or cancel; returning false leaves
        // click handling to run, so selectTab still receives the tap.
        tvChange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs the raw action code of each touch on the change button under the tag cjh.
                Log.d("cjh", event.getAction() + "");
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvChange.setBackgroundResource(R.drawable.circle_white);
                } else {
                    tvChange.setBackgroundResource(R.drawable.circle_blue);
                }
                return false;
            }
        });
        // The night-light, gradient and stop buttons below use the same blue-while-pressed
        // highlight as the change button.
        tvNightLight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvNightLight.setBackgroundResource(R.drawable.circle_white);
                } else {
                    tvNightLight.setBackgroundResource(R.drawable.circle_blue);
                }
                return false;
            }
        });
        tvRgbGradient.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvRgbGradient.setBackgroundResource(R.drawable.circle_white);
                } else {
                    tvRgbGradient.setBackgroundResource(R.drawable.circle_blue);
                }
                return false;
            }
        });
        tvRgbStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tvRgbStop.setBackgroundResource(R.drawable.circle_white);
                } else {
                    tvRgbStop.setBackgroundResource(R.drawable.circle_blue);
                }
                return false;
            }
        });
        // The three round-cornered entries use the scene drawables instead of the circle ones,
        // with the same pressed and released rule.
        pairCodeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pairCodeView.setBackgroundResource(R.drawable.bg_scene_white);
                } else {
                    pairCodeView.setBackgroundResource(R.drawable.bg_scene_blue);
                }
                return false;
            }
        });
        allowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    allowView.setBackgroundResource(R.drawable.bg_scene_white);
                } else {
                    allowView.setBackgroundResource(R.drawable.bg_scene_blue);

                }
                return false;
            }
        });
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    searchView.setBackgroundResource(R.drawable.bg_scene_white);
                } else {
                    searchView.setBackgroundResource(R.drawable.bg_scene_blue);

                }
                return false;
            }
        });
        // initView must come before initData: it creates the default rooms on first run, and
        // initData indexes room 0 without checking for an empty list.
        initView();
        initData();
        // Starts BLE through the presenter; closeBle in onDestroyView is the matching shutdown.
        presenter.initBLE();
        // Always opens on the light tab, replacing whatever tab initData restored from the
        // selected group's saved index.
        setShowView(0);
        // Registered last, so no event handler can run before the views and presenter are set up.
        // The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before the cast so the result
     * rounds to nearest; for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs after onViewCreated on first show too, so at startup initView and initData run twice;
     * each run reselects the room, reloads widget values and replaces the listeners, and initUi
     * redraws the toggles.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        initData();
        initUi();
    }

    /**
     * Undoes what onViewCreated started: the BLE session through the presenter and the EventBus
     * registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.closeBle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The room is a static in MainActivity, so every screen reading it sees the same object and
     * the changes made here.
     */
    public Room getCurControlRoom() {
        return MainActivity.curControlRoom;
    }

    /**
     * Points MainActivity.curControlRoom at the first room flagged as selected; if rooms exist but
     * none is selected it is left as it was, and initData handles that case. An empty list means
     * first launch, so default rooms are created.
     */
    private void initView() {

        List<Room> roomList = RoomManager.getInstance().getInfoList();
        if (roomList.size() != 0) {
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).isSelect()) {
                    MainActivity.curControlRoom = roomList.get(i);
                    break;
                }
            }
        } else {
            //第一次進來創建一組房間數據
            initFirstRoomData();
        }
        // Tells other subscribers that the current room may have changed.
        EventBus.getDefault().post(new ChangeSceneEvent());

    }

    /**
     * Seeds four rooms, then default groups for every room whose group list is empty: one
     * non-editable _group_all each, plus three editable groups in all rooms other than _room_all,
     * so 1 + 3 × 4 = 13 groups on a fresh install.
     */
    private void initFirstRoomData() {
        for (int i = 0; i < 4; i++) {
            Room room = new Room();
            // setCantEdit is false only for the first room, which is also the one selected and
            // made current.
            room.setCantEdit(i != 0);
            // The stored names are keys, not display text; initData maps them to string resources,
            // so both places must change together.
            String roomName = i == 0 ? "_room_all" : (i == 1 ? "_room_living" : (i == 2 ? "_room_bed" : "_room_restaurant"));
            room.setName(roomName);
            room.setSelect(i == 0);
            // Each room takes a new id from getUseID before it is saved, and later groups link to
            // it by that id.
            room.setId(RoomManager.getInstance().getUseID());
            RoomManager.getInstance().saveInfo(room);
            if (i == 0) {
                MainActivity.curControlRoom = room;
            }
        }
        // The rooms are read back from RoomManager instead of using the local objects, so the
        // saved copies supply the id and control id for each group.
        for (int j = 0; j < RoomManager.getInstance().getInfoList().size(); j++) {
            List<Group> groups = RoomManager.getInstance().getInfoList().get(j).getGroupList();
            if (groups.size() == 0) {

                Group group1 = new Group();
                group1.setId(GroupManager.getInstance().getUseID());
                group1.setCanEdit(false);
                group1.setRoomId(RoomManager.getInstance().getInfoList().get(j).getId());
                // Every group of a room is given the same control id, taken from the room's
                // getCanControlGroupID.
                group1.setControlId(RoomManager.getInstance().getInfoList().get(j).getCanControlGroupID());
                group1.setName("_group_all");
                GroupManager.getInstance().saveInfo(group1);
                // _room_all keeps only its _group_all group; the numbered groups go to the other
                // three rooms.
                if (!RoomManager.getInstance().getInfoList().get(j).getName().equals("_room_all")) {

                    Group group2 = new Group();
                    group2.setCanEdit(true);
                    group2.setId(GroupManager.getInstance().getUseID());
                    group2.setRoomId(RoomManager.getInstance().getInfoList().get(j).getId());
                    group2.setName("_group_1");
                    group2.setControlId(RoomManager.getInstance().getInfoList().get(j).getCanControlGroupID());
                    GroupManager.getInstance().saveInfo(group2);

                    Group group3 = new Group();
                    group3.setCanEdit(true);
                    group3.setName("_group_2");
                    group3.setId(GroupManager.getInstance().getUseID());
                    group3.setControlId(RoomManager.getInstance().getInfoList().get(j).getCanControlGroupID());
                    group3.setRoomId(RoomManager.getInstance().getInfoList().get(j).getId());
                    GroupManager.getInstance().saveInfo(group3);

                    Group group4 = new Group();
                    group4.setCanEdit(true);
                    group4.setName("_group_3");
                    group4.setId(GroupManager.getInstance().getUseID());
                    group4.setControlId(RoomManager.getInstance().getInfoList().get(j).getCanControlGroupID());
                    group4.setRoomId(RoomManager.getInstance().getInfoList().get(j).getId());
                    GroupManager.getInstance().saveInfo(group4);
                }
            }
        }
    }

    /**
     * Makes sure one room is selected, copies its saved values into every widget, and installs the
     * listeners that save and send changes. Runs from onViewCreated, onResume and
     * ChangeDeviceEvent.
     */
    public void initData() {

        List<Room> roomList = RoomManager.getInstance().getInfoList();
        boolean isSelect = false;
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).isSelect()) {
                isSelect = true;
                break;
            }
        }
        // 如果都没选中，默认选择全部
        if (!isSelect) {
            // Falls back to the first room and its first group; this needs a non-empty list, which
            // initView guarantees by seeding rooms.
            roomList.get(0).setSelect(true);
            MainActivity.selectGroupIndex = 0;
            MainActivity.curControlRoom = roomList.get(0);
            RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
        }
        // On later calls the listeners from an earlier call are still attached, so a value that
        // differs from the current progress here also reaches that listener's onProgressChanged.
        lightSeekbar.setProgress(getCurControlRoom().getBrightness());
        tvBright.setText(getCurControlRoom().getBrightness() + "%");
        tempSeekbar.setProgress(getCurControlRoom().getTemp());
        rgbBrightSeekbar.setProgress(getCurControlRoom().getRgbBright());
        tvColorBright.setText(getCurControlRoom().getRgbBright() + "%");
        curtainSeekbar.setProgress(getCurControlRoom().getCurtain());
        // Colour temperature label: 3000 plus 30 per step, so temperature 0 shows 3000k, 50 shows
        // 4500k and 100 shows 6000k.
        tvTemp.setText((3000 + getCurControlRoom().getTemp() * 30) + "k");
        initFanLevel(getCurControlRoom().getFanLevel());
        initCurtainState(getCurControlRoom().getCurtainState());
        initTimer(getCurControlRoom().getTimer());

        // 界面上状态
        String room = getCurControlRoom().getName();
        String group = "";
        // Guards against a group index that the current room's list does not reach; in that case
        // the group name stays empty.
        if (getCurControlRoom().getGroupList().size() > MainActivity.selectGroupIndex) {

            group = getCurControlRoom().getGroupList().get(MainActivity.selectGroupIndex).getName();
        }
        if (getCurControlRoom().getGroupList().size() > MainActivity.selectGroupIndex) {

            // Restores the tab last chosen for this group, stored by selectTab through
            // setSelectIndex.
            setShowView(getCurControlRoom().getGroupList().get(MainActivity.selectGroupIndex).getSelectIndex());
        }
        String selectShow = "";
        String groupSelectShow = "";
        // Maps the room key written by initFirstRoomData to its display string; a name matching
        // none of the four keys leaves selectShow empty.
        if (room.equals("_room_all")) {
            selectShow = getString(R.string.all);
        } else if (room.equals("_room_living")) {
            selectShow = getString(R.string.living_room);
        } else if (room.equals("_room_bed")) {
            selectShow = getString(R.string.bedroom);
        } else if (room.equals("_room_restaurant")) {
            selectShow = getString(R.string.restaurant);
        }
        // Group labels only apply to the real rooms; for _room_all groupSelectShow stays empty.
        if (!room.equals("_room_all")) {


            if (group.equals("_group_all")) {
                groupSelectShow = getString(R.string.all);
            } else if (group.equals("_group_1")) {
                groupSelectShow = getString(R.string.group1);
            } else if (group.equals("_group_2")) {
                groupSelectShow = getString(R.string.group2);
            } else if (group.equals("_group_3")) {
                groupSelectShow = getString(R.string.group3);
            }
        }

        // Only the release matters here: on up or cancel, if isSendToStudy is set, the presenter
        // stops sending. Returning false keeps the click path to selectTab working.
        tvOpen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 如果是学习中发松手就停止发送数据

                    if (isSendToStudy) {

                        presenter.stopToSend();

                    }
                }
                return false;

            }
        });
        colorPickerView.setACTON_UP(false);
        // Color.red, green and blue split the picked ARGB int into 0 to 255 parts; for example
        // 0xFF3366CC gives 51, 102 and 204.
        colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int color) {
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                presenter.controlRgb(Color.red(color), Color.green(color), Color.blue(color));
            }
        });
        // Acts on every progress change, programmatic ones included, so a drag saves the room and
        // sends brightness once per step, not only on release.
        lightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MainActivity.curControlRoom.setBrightness(lightSeekbar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlBright(lightSeekbar.getProgress());
                // The label is set from the seek bar's own progress, so it shows the same value
                // that was just saved and sent.
                tvBright.setText(lightSeekbar.getProgress() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tempSeekbar.setProgress(getCurControlRoom().getTemp());
        tvTemp.setText((3000 + getCurControlRoom().getTemp() * 30) + "k");
        tempSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pattern as brightness: every change is stored, saved and sent; the label
                // reads the room back, so it matches the saved value.
                MainActivity.curControlRoom.setTemp(tempSeekbar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTemp(tempSeekbar.getProgress());
                tvTemp.setText((3000 + getCurControlRoom().getTemp() * 30) + "k");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rgbBrightSeekbar.setProgress(getCurControlRoom().getRgbBright());
        tvColorBright.setText(getCurControlRoom().getRgbBright() + "%");

        // Unlike brightness and temperature, colour brightness is saved and sent only once, when
        // the finger leaves the bar.
        rgbBrightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is read on release, so only the final position reaches the room and the
                // presenter; intermediate positions are neither saved nor shown.
                MainActivity.curControlRoom.setRgbBright(seekBar.getProgress());
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlRgbBright(seekBar.getProgress());
                tvColorBright.setText(seekBar.getProgress() + "%");

            }
        });


        curtainSeekbar.setProgress(getCurControlRoom().getCurtain());
        // The curtain position is also sent only on release, and it has no text label to update.
        curtainSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getCurControlRoom().setCurtain(seekBar.getProgress());
                RoomManager.getInstance().saveInfo(getCurControlRoom());
                presenter.controlCurtain(seekBar.getProgress());
            }
        });

        // Posted again after every widget holds the current room's values, so a refresh through
        // initView and initData posts ChangeSceneEvent twice.
        EventBus.getDefault().post(new ChangeSceneEvent());


    }

    /**
     * Single click dispatcher for the panel, switching on the clicked view's id. Tab cases show a
     * panel and store its index on the selected group; the other cases update the shared room,
     * optionally save it, send a command and redraw the affected buttons.
     */
    public void selectTab(View view) {
        switch (view.getId()) {

            case R.id.tv_light:
                setShowView(0);

                // Unlike initData, the tab cases index the group list without a bounds check, so
                // MainActivity.selectGroupIndex must be a valid index of the current room's
                // groups.
                Group group = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group.setSelectIndex(0);
                GroupManager.getInstance().saveInfo(group);
                break;
            case R.id.tv_color:
                setShowView(1);
                Group group2 = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group2.setSelectIndex(1);
                GroupManager.getInstance().saveInfo(group2);
                break;
            case R.id.tv_fan:
                setShowView(2);
                Group group3 = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group3.setSelectIndex(2);
                GroupManager.getInstance().saveInfo(group3);
                break;
            case R.id.tv_curtain:
                setShowView(3);
                Group group4 = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group4.setSelectIndex(3);
                GroupManager.getInstance().saveInfo(group4);
                break;
            case R.id.tv_timer:
                setShowView(4);
                Group group5 = MainActivity.curControlRoom.getGroupList().get(MainActivity.selectGroupIndex);
                group5.setSelectIndex(4);
                GroupManager.getInstance().saveInfo(group5);
                break;
            // Updates the shared room's open flag, sends the command and redraws the on/off
            // toggles from that flag.
            case R.id.tv_open:
                MainActivity.curControlRoom.setOpen(true);
                presenter.controlOpen();
                initUi();
                break;
            case R.id.tv_close:
                MainActivity.curControlRoom.setOpen(false);
                presenter.controlClose();
                initUi();

                break;
            case R.id.tv_rgb_open:
                MainActivity.curControlRoom.setRgbOpen(true);
                presenter.controlRgbOpen();
                initUi();

                break;
            case R.id.tv_rgb_close:
                MainActivity.curControlRoom.setRgbOpen(false);
                presenter.controlRgbClose();
                initUi();

                break;
            // Gradient and stop only send a command; no room state is stored and no toggle is
            // redrawn.
            case R.id.tv_rgb_gradient:
                presenter.controlRgbGradient();
                break;
            case R.id.tv_rgb_stop:
                presenter.controlRgbStop();
                break;
            // Fan on and off save the room before sending, and pass the stored flag back so the
            // command matches what was saved.
            case R.id.tv_fan_on:
                MainActivity.curControlRoom.setFanOpen(true);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanSwitch(MainActivity.curControlRoom.isFanOpen());
                initUi();

                break;
            case R.id.tv_fan_off:
                MainActivity.curControlRoom.setFanOpen(false);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanSwitch(MainActivity.curControlRoom.isFanOpen());
                initUi();

                break;
            // Turn-on and turn-off only store timer state 1 or 2 and redraw; no command goes out
            // until a duration button or cancel is pressed.
            case R.id.tv_timer_turn_on:
                MainActivity.curControlRoom.setTimerState(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                initUi();

                break;
            case R.id.tv_timer_turn_off:
                MainActivity.curControlRoom.setTimerState(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                initUi();

                break;
            // Cancel stores state 4, converts the stored duration index to minutes (0 is 30, 1 is
            // 60, 2 is 120, anything else 180) and sends state and minutes; for example index 2
            // sends 4 and 120.
            case R.id.tv_timer_cancel:
                MainActivity.curControlRoom.setTimerState(4);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                int minute=0;
                if (MainActivity.curControlRoom.getTimer()==0){
                    minute=30;
                }else if (MainActivity.curControlRoom.getTimer()==1){
                    minute=60;
                }else if (MainActivity.curControlRoom.getTimer()==2){
                    minute=120;

                }else {
                    minute=180;

                }
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(),minute);
                initUi();

                break;
            // The stored level (2, 1, 0) and the byte sent to the presenter are separate codes;
            // changing one mapping requires changing it here, in the other fan cases and in
            // initFanLevel.
            case R.id.tv_fan_high:
                MainActivity.curControlRoom.setFanLevel(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x04);
                initFanLevel(2);
                break;
            case R.id.tv_fan_medium:
                MainActivity.curControlRoom.setFanLevel(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x08);
                initFanLevel(1);
                break;
            case R.id.tv_fan_low:
                MainActivity.curControlRoom.setFanLevel(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlFanLevel((byte) 0x10);
                initFanLevel(0);
                break;
            // Stored curtain states 0, 1, 2 match initCurtainState, while a different byte code
            // goes to the presenter for each state.
            case R.id.tv_curtain_open:
                MainActivity.curControlRoom.setCurtainState(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x01);
                initCurtainState(0);
                break;
            case R.id.tv_curtain_pause:
                MainActivity.curControlRoom.setCurtainState(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x04);
                initCurtainState(1);
                break;
            case R.id.tv_curtain_close:
                MainActivity.curControlRoom.setCurtainState(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlCurtainState((byte) 0x02);
                initCurtainState(2);
                break;
            // Duration buttons are ignored while the timer is cancelled (state 4); otherwise they
            // store index 0 to 3 and resend the current state with 30, 60, 120 or 180 minutes, the
            // same mapping the cancel case uses.
            case R.id.tv_timer1:
                if(MainActivity.curControlRoom.getTimerState()==4){
                    return;
                }
                MainActivity.curControlRoom.setTimer(0);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(),30);
                initTimer(0);
                break;
            case R.id.tv_timer2:
                if(MainActivity.curControlRoom.getTimerState()==4){
                    return;
                }
                MainActivity.curControlRoom.setTimer(1);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(),60);

                initTimer(1);
                break;
            case R.id.tv_timer3:
                if(MainActivity.curControlRoom.getTimerState()==4){
                    return;
                }
                MainActivity.curControlRoom.setTimer(2);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(),120);

                initTimer(2);
                break;
            case R.id.tv_timer4:
                if(MainActivity.curControlRoom.getTimerState()==4){
                    return;
                }
                MainActivity.curControlRoom.setTimer(3);
                RoomManager.getInstance().saveInfo(MainActivity.curControlRoom);
                presenter.controlTimer(MainActivity.curControlRoom.getTimerState(),180);

                initTimer(3);
                break;


            // Sends brightness 1 directly; if the seek bar was not already at 1, its listener also
            // saves the room and sends brightness 1 a second time.
            case R.id.tv_night_light:
                presenter.controlBright(1);
                MainActivity.curControlRoom.setBrightness(1);
                lightSeekbar.setProgress(1);
                tvBright.setText("1%");
                break;
            case R.id.tv_change:

                // Each press moves one step through 0, 50, 100 and wraps; starting from 0 the
                // labels read 3000k, 4500k, 6000k, then 3000k again.
                switch (clickTempCount) {
                    case 0:
                        clickTempCount++;
                        presenter.controlTemp(0);
                        MainActivity.curControlRoom.setTemp(0);
                        break;
                    case 1:
                        clickTempCount++;
                        presenter.controlTemp(50);
                        MainActivity.curControlRoom.setTemp(50);
                        break;
                    case 2:
                        clickTempCount = 0;
                        presenter.controlTemp(100);
                        MainActivity.curControlRoom.setTemp(100);
                        break;
                }

                // Moving the seek bar lets the temperature listener save the room when the value
                // changed; the temperature set in the case above is not saved separately.
                tempSeekbar.setProgress(MainActivity.curControlRoom.getTemp());
                tvTemp.setText((3000 + MainActivity.curControlRoom.getTemp() * 30) + "k");
                break;

            case R.id.ly_pair_code:

                // Pairing is sent at once, without a confirmation dialog.
                presenter.pairCode();
                break;

            case R.id.ly_allow:

                // The pairing command is sent only when the dialog's confirm listener fires.
                AppDialog.allowPairDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.allowPair();
                    }
                }).show();
                break;

            case R.id.ly_search:
                // Confirming the search dialog opens AddActivity; this fragment then gets search
                // and selection requests as EventBus events.
                AppDialog.searchDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(getContext(), AddActivity.class));
                    }
                }).show();
                break;


        }
    }

    /**
     * 切换tab显示
     */
    private void setShowView(int index) {
        // Resets all five tab labels and hides all five panels before highlighting the chosen one,
        // so an index outside 0 to 4 leaves every panel hidden. getContext() must be non-null, so
        // this runs only while the fragment is attached.
        tvLight.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvLight.setBackground(null);
        tvColor.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvColor.setBackground(null);
        tvFan.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvFan.setBackground(null);
        tvCurtain.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvCurtain.setBackground(null);
        tvTimer.setTextColor(getContext().getResources().getColor(R.color.color_grid));
        tvTimer.setBackground(null);

        lightContentView.setVisibility(View.GONE);
        colorContentView.setVisibility(View.GONE);
        fanContentView.setVisibility(View.GONE);
        curtainContentView.setVisibility(View.GONE);
        timerContentView.setVisibility(View.GONE);
        switch (index) {
            case 0:
                tvLight.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                tvLight.setBackgroundResource(R.mipmap.dev_sel_bg);
                lightContentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvColor.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                tvColor.setBackgroundResource(R.mipmap.dev_sel_bg);
                colorContentView.setVisibility(View.VISIBLE);

                break;
            case 2:
                tvFan.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                tvFan.setBackgroundResource(R.mipmap.dev_sel_bg);
                fanContentView.setVisibility(View.VISIBLE);

                break;
            case 3:
                tvCurtain.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                tvCurtain.setBackgroundResource(R.mipmap.dev_sel_bg);
                curtainContentView.setVisibility(View.VISIBLE);
                break;

            case 4:
                tvTimer.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                tvTimer.setBackgroundResource(R.mipmap.dev_sel_bg);
                timerContentView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Redraws the three on/off pairs from the shared room, and the timer buttons from its timer
     * state: 1 marks turn-on, 2 turn-off, and any other value, 0 and 4 included, marks cancel.
     */
    private void initUi() {
        if (MainActivity.curControlRoom.isOpen()) {
            tvOpen.setBackgroundResource(R.drawable.circle_blue);
            tvOpen.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvClose.setBackgroundResource(R.drawable.circle_white);
            tvClose.setTextColor(getResources().getColor(R.color.color_949494));

        } else {
            tvClose.setBackgroundResource(R.drawable.circle_blue);
            tvClose.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvOpen.setBackgroundResource(R.drawable.circle_white);
            tvOpen.setTextColor(getResources().getColor(R.color.color_949494));

        }

        if (MainActivity.curControlRoom.isRgbOpen()) {
            tvRgbOpen.setBackgroundResource(R.drawable.circle_blue);
            tvRgbOpen.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvRgbClose.setBackgroundResource(R.drawable.circle_white);
            tvRgbClose.setTextColor(getResources().getColor(R.color.color_949494));
        } else {
            tvRgbClose.setBackgroundResource(R.drawable.circle_blue);
            tvRgbClose.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvRgbOpen.setBackgroundResource(R.drawable.circle_white);
            tvRgbOpen.setTextColor(getResources().getColor(R.color.color_949494));
        }

        if (MainActivity.curControlRoom.isFanOpen()) {
            tvFanOn.setBackgroundResource(R.drawable.circle_blue);
            tvFanOn.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvFanOff.setBackgroundResource(R.drawable.circle_white);
            tvFanOff.setTextColor(getResources().getColor(R.color.color_949494));
        } else {
            tvFanOff.setBackgroundResource(R.drawable.circle_blue);
            tvFanOff.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvFanOn.setBackgroundResource(R.drawable.circle_white);
            tvFanOn.setTextColor(getResources().getColor(R.color.color_949494));
        }

        if (MainActivity.curControlRoom.getTimerState() == 1) {
            tvTimerTurnOn.setBackgroundResource(R.drawable.circle_blue);
            tvTimerTurnOn.setTextColor(getResources().getColor(R.color.color_ffffff));

            tvTimerTurnOff.setBackgroundResource(R.drawable.circle_white);
            tvTimerTurnOff.setTextColor(getResources().getColor(R.color.color_949494));
            tvTimerCancel.setBackgroundResource(R.drawable.circle_white);
            tvTimerCancel.setTextColor(getResources().getColor(R.color.color_949494));
        } else if (MainActivity.curControlRoom.getTimerState() == 2) {
            tvTimerTurnOff.setBackgroundResource(R.drawable.circle_blue);
            tvTimerTurnOff.setTextColor(getResources().getColor(R.color.color_ffffff));

            tvTimerTurnOn.setBackgroundResource(R.drawable.circle_white);
            tvTimerTurnOn.setTextColor(getResources().getColor(R.color.color_949494));
            tvTimerCancel.setBackgroundResource(R.drawable.circle_white);
            tvTimerCancel.setTextColor(getResources().getColor(R.color.color_949494));
        } else {
            tvTimerCancel.setBackgroundResource(R.drawable.circle_blue);
            tvTimerCancel.setTextColor(getResources().getColor(R.color.color_ffffff));

            tvTimerTurnOn.setBackgroundResource(R.drawable.circle_white);
            tvTimerTurnOn.setTextColor(getResources().getColor(R.color.color_949494));
            tvTimerTurnOff.setBackgroundResource(R.drawable.circle_white);
            tvTimerTurnOff.setTextColor(getResources().getColor(R.color.color_949494));
        }


    }


    /**
     * Highlights low, medium or high for stored level 0, 1 or 2; any other value leaves the
     * buttons as they were.
     */
    private void initFanLevel(int level) {
        switch (level) {
            case 0:
                tvFanLow.setBackgroundResource(R.drawable.circle_blue);
                tvFanLow.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvFanMedium.setBackgroundResource(R.drawable.circle_white);
                tvFanMedium.setTextColor(getResources().getColor(R.color.color_949494));
                tvFanHigh.setBackgroundResource(R.drawable.circle_white);
                tvFanHigh.setTextColor(getResources().getColor(R.color.color_949494));
                break;
            case 1:
                tvFanMedium.setBackgroundResource(R.drawable.circle_blue);
                tvFanMedium.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvFanLow.setBackgroundResource(R.drawable.circle_white);
                tvFanLow.setTextColor(getResources().getColor(R.color.color_949494));
                tvFanHigh.setBackgroundResource(R.drawable.circle_white);
                tvFanHigh.setTextColor(getResources().getColor(R.color.color_949494));
                break;
            case 2:
                tvFanHigh.setBackgroundResource(R.drawable.circle_blue);
                tvFanHigh.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvFanMedium.setBackgroundResource(R.drawable.circle_white);
                tvFanMedium.setTextColor(getResources().getColor(R.color.color_949494));
                tvFanLow.setBackgroundResource(R.drawable.circle_white);
                tvFanLow.setTextColor(getResources().getColor(R.color.color_949494));
                break;
        }
    }


    /**
     * Highlights open, pause or close for state 0, 1 or 2 and swaps the curtain picture to match;
     * other values change nothing.
     */
    private void initCurtainState(int state) {
        switch (state) {
            case 0:
                tvCurtainOpen.setBackgroundResource(R.drawable.circle_blue);
                tvCurtainOpen.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvCurtainPause.setBackgroundResource(R.drawable.circle_white);
                tvCurtainPause.setTextColor(getResources().getColor(R.color.color_949494));
                tvCurtainClose.setBackgroundResource(R.drawable.circle_white);
                tvCurtainClose.setTextColor(getResources().getColor(R.color.color_949494));
                ivCurtain.setImageResource(R.mipmap.curtain1);
                break;
            case 1:
                tvCurtainPause.setBackgroundResource(R.drawable.circle_blue);
                tvCurtainPause.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvCurtainOpen.setBackgroundResource(R.drawable.circle_white);
                tvCurtainOpen.setTextColor(getResources().getColor(R.color.color_949494));
                tvCurtainClose.setBackgroundResource(R.drawable.circle_white);
                tvCurtainClose.setTextColor(getResources().getColor(R.color.color_949494));
                ivCurtain.setImageResource(R.mipmap.curtain2);
                break;
            case 2:
                tvCurtainClose.setBackgroundResource(R.drawable.circle_blue);
                tvCurtainClose.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvCurtainOpen.setBackgroundResource(R.drawable.circle_white);
                tvCurtainOpen.setTextColor(getResources().getColor(R.color.color_949494));
                tvCurtainPause.setBackgroundResource(R.drawable.circle_white);
                tvCurtainPause.setTextColor(getResources().getColor(R.color.color_949494));
                ivCurtain.setImageResource(R.mipmap.curtain3);

                break;
        }
    }

    /**
     * Highlights one of the four duration buttons for index 0 to 3, which selectTab maps to 30,
     * 60, 120 and 180 minutes; other values change nothing.
     */
    private void initTimer(int timer) {
        switch (timer) {
            case 0:
                tvTimer1.setBackgroundResource(R.drawable.circle_blue);
                tvTimer1.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvTimer2.setBackgroundResource(R.drawable.circle_white);
                tvTimer2.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer3.setBackgroundResource(R.drawable.circle_white);
                tvTimer3.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer4.setBackgroundResource(R.drawable.circle_white);
                tvTimer4.setTextColor(getResources().getColor(R.color.color_949494));
                break;
            case 1:
                tvTimer2.setBackgroundResource(R.drawable.circle_blue);
                tvTimer2.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvTimer1.setBackgroundResource(R.drawable.circle_white);
                tvTimer1.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer3.setBackgroundResource(R.drawable.circle_white);
                tvTimer3.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer4.setBackgroundResource(R.drawable.circle_white);
                tvTimer4.setTextColor(getResources().getColor(R.color.color_949494));
                break;
            case 2:
                tvTimer3.setBackgroundResource(R.drawable.circle_blue);
                tvTimer3.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvTimer1.setBackgroundResource(R.drawable.circle_white);
                tvTimer1.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer2.setBackgroundResource(R.drawable.circle_white);
                tvTimer2.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer4.setBackgroundResource(R.drawable.circle_white);
                tvTimer4.setTextColor(getResources().getColor(R.color.color_949494));
                break;
            case 3:
                tvTimer4.setBackgroundResource(R.drawable.circle_blue);
                tvTimer4.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvTimer1.setBackgroundResource(R.drawable.circle_white);
                tvTimer1.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer2.setBackgroundResource(R.drawable.circle_white);
                tvTimer2.setTextColor(getResources().getColor(R.color.color_949494));
                tvTimer3.setBackgroundResource(R.drawable.circle_white);
                tvTimer3.setTextColor(getResources().getColor(R.color.color_949494));
                break;
        }
    }

    /**
     * Delivered on the main thread because both calls touch views; initData reads the shared room
     * as it is and does not rerun initView's room selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ChangeDeviceEvent event) {
        initUi();
        initData();
    }

    /**
     * The handlers from here down only forward the event's data to the presenter; MAIN delivery
     * keeps their presenter calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveScene(SaveSceneEvent event) {
        presenter.saveScene(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlScene(ControlSceneEvent event) {
        presenter.controlScene(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSearch(SendSearchDevEvent event) {
        presenter.searchDev();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDev(SelectDevEvent event) {
        presenter.addDev(event.getDev());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRoom(SelectRoomEvent event) {
        presenter.selectRoom(event.getDev(), event.getRoom(), event.getSelectGroupIndex());
    }

    /**
     * Start and stop search map to the same BLE start and close calls used by onViewCreated and
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartSearch(StartSearchDevEvent event) {
        presenter.startBle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopSearch(StopSearchDevEvent event) {
        presenter.closeBle();
    }

    /**
     * Clear-code, lock and unlock events each map to one presenter call with no local state
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCode(ClearCodeEvent event) {
        presenter.clearCode();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLock(LockEvent event) {
        presenter.lock();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {
        presenter.unlock();
    }
    private AppDialog appDialog;

}
