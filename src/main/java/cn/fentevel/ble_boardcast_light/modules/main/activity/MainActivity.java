/*
 * Main screen that hosts three pages (scene, control, mine) in a pager driven by a tab bar, with a
 * title naming the current room and, outside the scene page, its group. On resume and on the scene
 * and control tabs, initData seeds default rooms and groups on first run through RoomManager and
 * GroupManager. It then puts the selected room into the static curControlRoom and rebuilds the
 * title and its popup picker. Choosing from the popup moves the selection flags, saves them,
 * redraws the title and posts ChangeDeviceEvent. Over EventBus it also answers ControlRequestEvent
 * by asking for location and storage permissions and opening location settings when location is
 * off.
 */
package cn.fentevel.ble_boardcast_light.modules.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.BleApp;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.base.adapter.BaseFragmentAdapter;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.common.widgets.NoScrollViewPager;
import cn.fentevel.ble_boardcast_light.modules.control.ControlRequestEvent;
import cn.fentevel.ble_boardcast_light.modules.control.adapter.DeviceSelectAdapter;
import cn.fentevel.ble_boardcast_light.modules.control.fragment.ControlFragment;
import cn.fentevel.ble_boardcast_light.modules.main.ChangeDeviceEvent;
import cn.fentevel.ble_boardcast_light.modules.main.contract.MainActivityContract;
import cn.fentevel.ble_boardcast_light.modules.main.presenter.MainActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.mine.fragment.MineFragment;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;
import cn.fentevel.ble_boardcast_light.modules.scene.ChangeSceneEvent;
import cn.fentevel.ble_boardcast_light.modules.scene.fragment.SceneFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AbsBaseActivity<MainActivityPresenter> implements MainActivityContract.View {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_scene)
    ImageView ivScene;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.rl_top)
    View top;//整个标题栏

    @BindView(R.id.tv_cur_device)
    TextView tvCurDevice;//标题选择

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at zero, so the
     * first press always only shows the toast.
     */
    private long mExitTimeStamp;
    /**
     * Request code for the permission prompt in onControlRequest; REQUEST_CODE_LOCATION_SETTINGS
     * is the code passed with the location settings screen.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Room currently shown and controlled, set by initView, initData and the popup selection.
     * Being static, it is shared across MainActivity instances in the process and read through the
     * class.
     */
    public static Room curControlRoom;
    /**
     * Position of the selected group in curControlRoom's group list. initData resets it to 0 when
     * no room was flagged selected. An index past the list only blanks the group part of the
     * title.
     */
    public static int selectGroupIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onControlRequest receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        setupViewPager(viewPager);

        // onResume recreates the activity while this flag is set. The new instance then opens on
        // the mine page with the title bar hidden and clears the flag, so later starts fall back
        // to the control page.
        if (PrefUtil.getBooleanValue(this, "PREF_KEY_ISRECREATE_NOW", false)) {
            resetToDefaultIcon();
            ivMine.setImageResource(R.mipmap.me_select_ic);
            tvMine.setTextColor(getResources().getColor(R.color.color_4d8ccd));
            viewPager.setCurrentItem(2);
            top.setVisibility(View.GONE);
            PrefUtil.setBooleanValue(this, "PREF_KEY_ISRECREATE_NOW", false);
        } else {
            resetToDefaultIcon();
            ivControl.setImageResource(R.mipmap.device_on_ic);
            tvControl.setTextColor(getResources().getColor(R.color.color_4d8ccd));
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0) {
                int result = grantResults[0];
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            isLocationEnable(this);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 检查系统定位功能（网络或GPS）是否打开
     */
    public static final boolean isLocationEnable(Context activity) {
        // Either provider being enabled is enough for a true result.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider || gpsProvider;
    }

    /**
     * Fixes the page order as scene 0, control 1, mine 2; clickTab, onCreate and onResume all rely
     * on these indexes.
     */
    private void setupViewPager(NoScrollViewPager viewPager) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SceneFragment.newInstance());
        fragmentList.add(ControlFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.tab_scene));
        titleList.add(getString(R.string.tab_control));
        titleList.add(getString(R.string.tab_mine));

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);

        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change asks the activity to rebuild its options menu for the new page.
                invalidateOptionsMenu();
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the control page; onCreate then sets the page again according to the recreate
        // flag.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter(this);
    }

    @OnClick({R.id.tab_scene, R.id.tab_control, R.id.tab_mine, R.id.rl_more})
    public void clickTab(View v) {
        switch (v.getId()) {
            case R.id.rl_more:
                startActivity(new Intent(this,RoomMangeActivity.class));
                break;
            case R.id.tab_control:
                resetToDefaultIcon();
                ivControl.setImageResource(R.mipmap.device_on_ic);
                tvControl.setTextColor(getResources().getColor(R.color.color_4d8ccd));
                viewPager.setCurrentItem(1);
                top.setVisibility(View.VISIBLE);
                // true appends the group name to the title; see initData.
                initData(true);

                break;
            case R.id.tab_scene:
                resetToDefaultIcon();
                ivScene.setImageResource(R.mipmap.sense_on_ic);
                tvScene.setTextColor(getResources().getColor(R.color.color_4d8ccd));
                viewPager.setCurrentItem(0);
                top.setVisibility(View.VISIBLE);

                initData(false);
                break;
            case R.id.tab_mine:
                resetToDefaultIcon();
                ivMine.setImageResource(R.mipmap.me_on_ic);
                tvMine.setTextColor(getResources().getColor(R.color.color_4d8ccd));
                viewPager.setCurrentItem(2);
                top.setVisibility(View.GONE);

                break;
        }
    }
    /**
     * 重置tab图标
     */
    private void resetToDefaultIcon() {
        ivScene.setImageResource(R.mipmap.sense_ic);
        ivControl.setImageResource(R.mipmap.device_ic);
        ivMine.setImageResource(R.mipmap.me_ic);
        tvScene.setTextColor(getResources().getColor(R.color.color_a1a1a1));
        tvControl.setTextColor(getResources().getColor(R.color.color_a1a1a1));
        tvMine.setTextColor(getResources().getColor(R.color.color_a1a1a1));
    }


    @Override
    public void onBackPressed() {
        // Double-back to exit: a press more than 2000 ms after the last toast shows the toast
        // again and restarts the window. A press within it makes the presenter exit and closes the
        // activity. For example, presses at 10000 and 11500 exit, while presses at 10000 and 12500
        // show the toast twice; a gap of exactly 2000 exits.
        if (System.currentTimeMillis() - mExitTimeStamp > 2000) {
            Toast.makeText(BleApp.getInstance(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            mExitTimeStamp = System.currentTimeMillis();
        } else {
            presenter.exitApp();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recreate() does not stop the rest of this method, so the title refresh below still runs
        // on this instance.
        if (PrefUtil.getBooleanValue(this, "PREF_KEY_ISRECREATE_NOW", false))
            recreate();
        // Page 0 (scene) shows the room only; any other page, mine included, refreshes with the
        // group part.
        if(viewPager.getCurrentItem()==0){
            initData(false);
        }else{
            initData(true);
        }

    }





    /**
     * First-run seeding: saves four rooms, each with an id from RoomManager.getUseID. Only the
     * first room, _room_all, is selected and has setCantEdit false; the other three get true. Then
     * every stored room without groups gets a non-editable _group_all. Every room except _room_all
     * also gets editable _group_1 to _group_3. Each group is tied to its room's id and
     * getCanControlGroupID. Starting from four empty rooms, that gives 1 + 3 × 4 = 13 groups.
     */
    private void initFirstRoomData(){
        for (int i=0;i<4;i++){
            Room room = new Room();
            room.setCantEdit(i!=0);

            // Names are keys, not display text; initData maps them to localized strings.
            String name = i==0?"_room_all":(i==1?"_room_living":(i==2?"_room_bed":"_room_restaurant"));
            room.setName(name);
            room.setSelect(i==0);
            room.setId(RoomManager.getInstance().getUseID());
            RoomManager.getInstance().saveInfo(room);
            // The first room, _room_all, becomes the current room.
            if(i==0)
                curControlRoom=room;

        }

        for (int i=0;i<RoomManager.getInstance().getInfoList().size();i++){
            // Rooms that already have groups are skipped, so groups are never added twice.
            if(RoomManager.getInstance().getInfoList().get(i).getGroupList().size()==0){
                Group groupAll = new Group();
                groupAll.setId(GroupManager.getInstance().getUseID());
                groupAll.setCanEdit(false);
                groupAll.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                groupAll.setControlId( RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                groupAll.setName("_group_all");
                GroupManager.getInstance().saveInfo(groupAll);
                // The all room keeps just its _group_all entry.
                if(!RoomManager.getInstance().getInfoList().get(i).getName().equals("_room_all")){
                    Group group1 = new Group();
                    group1.setCanEdit(true);
                    group1.setId(GroupManager.getInstance().getUseID());
                    group1.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    group1.setName("_group_1");
                    group1.setControlId( RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    GroupManager.getInstance().saveInfo(group1);
                    Group group2 = new Group();
                    group2.setCanEdit(true);
                    group2.setName("_group_2");
                    group2.setId(GroupManager.getInstance().getUseID());
                    group2.setControlId( RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    group2.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    GroupManager.getInstance().saveInfo(group2);
                    Group group3 = new Group();
                    group3.setCanEdit(true);
                    group3.setName("_group_3");
                    group3.setId(GroupManager.getInstance().getUseID());
                    group3.setControlId( RoomManager.getInstance().getInfoList().get(i).getCanControlGroupID());
                    group3.setRoomId(RoomManager.getInstance().getInfoList().get(i).getId());
                    GroupManager.getInstance().saveInfo(group3);
                }
            }
        }


    }

    /**
     * Runs on the main thread for each ControlRequestEvent. From API 23 (M) on, if any of coarse
     * location, fine location or read storage is missing, it asks for those three plus write
     * storage in one prompt. Separately, when neither network nor GPS location is on, it opens the
     * system location settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlRequest(ControlRequestEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int fineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // 任一权限未授予时申请
            if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED || fineLocationPermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }
        if (!isLocationEnable(this)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
        }
    }

    /**
     * Sets the current room. It seeds defaults when none are stored, otherwise it takes the first
     * room flagged selected. If no room is flagged, curControlRoom keeps its old value and
     * initData corrects it. ChangeSceneEvent is posted on every call.
     */
    private void initView() {
        List<Room> devices = RoomManager.getInstance().getInfoList();
        if(devices.size()==0){
            initFirstRoomData();
        }else{
            for (int i=0;i<devices.size();i++){
                if(devices.get(i).isSelect()){
                    curControlRoom=devices.get(i);
                    break;
                }

            }

        }
        EventBus.getDefault().post(new ChangeSceneEvent());
    }

    /**
     * Refreshes the title and its picker for the current room. After initView, if no room is
     * flagged selected, the first room becomes selected, current and saved, and the group index
     * returns to 0.
     */
    public void initData(final boolean isShowGroup) {
        initView();
        final List<Room> roomList = RoomManager.getInstance().getInfoList();
        boolean hasSelect=false;
        //选择默认设备
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).isSelect()) {
                hasSelect=true;
                break;
            }
        }
        if(!hasSelect){
            roomList.get(0).setSelect(true);
            selectGroupIndex = 0;
            curControlRoom=roomList.get(0);
            RoomManager.getInstance().saveInfo(curControlRoom);
        }

        String roomName=curControlRoom.getName();
        String displayName=roomName;
        String groupName="";
        // An index past the group list leaves groupName empty. With groups shown, the title then
        // ends in "-", for example the living-room text followed by "-".
        if(curControlRoom.getGroupList().size()>selectGroupIndex)
            groupName=curControlRoom.getGroupList().get(selectGroupIndex).getName();
        // Known room keys map to localized strings; any other name, such as a room the user added,
        // is shown as stored.
        if(roomName.equals("_room_all")){
            displayName=getString(R.string.all);
        }else if(roomName.equals("_room_living")){
            displayName=getString(R.string.living_room);
        }else if(roomName.equals("_room_bed")){
            displayName=getString(R.string.bedroom);
        }else if(roomName.equals("_room_restaurant")){
            displayName=getString(R.string.restaurant);
        }


        // Groups are never shown for _room_all. For example, _room_bed with index 1 pointing at
        // _group_1 gives the bedroom text, then "-", then the group1 text.
        if(isShowGroup&&!roomName.equals("_room_all")){
            if(groupName.equals("_group_all")){
                groupName=getString(R.string.all);
            }else if(groupName.equals("_group_1")){
                groupName=getString(R.string.group1);
            }else if(groupName.equals("_group_2")){
                groupName=getString(R.string.group2);
            }else if(groupName.equals("_group_3")){
                groupName=getString(R.string.group3);
            }
            displayName=displayName+"-"+groupName;
        }

        tvCurDevice.setText(displayName);

        // The click handler is replaced on every refresh and captures this call's roomList. A tap
        // shows the room_show_ic arrow and opens the picker under the title bar.
        tvCurDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable drawable = getResources().getDrawable(R.mipmap.room_show_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCurDevice.setCompoundDrawables(null, null, drawable, null);
                // Whether groups are listed depends on the page shown at tap time, not on the
                // isShowGroup this title was built with.
                final boolean isShowGroup = viewPager.getCurrentItem() != 0;
                showPopupWindow(top, MainActivity.this, roomList, selectGroupIndex, isShowGroup, new AppDialog.DeviceSelectListener() {
                                    @Override
                                    public void onSelect(Room room, int groupIndex) {
                                        // Saves the chosen group index and flags as selected only
                                        // the room whose id matches, making it current; all other
                                        // rooms are unflagged. It saves the whole list, redraws
                                        // the title with the same group setting, then posts
                                        // ChangeDeviceEvent.
                                        selectGroupIndex=groupIndex;
                                        List<Room>infoList=RoomManager.getInstance().getInfoList();
                                        for (int i=0;i<infoList.size();i++){
                                            if(infoList.get(i).getId()==room.getId()){
                                                curControlRoom=infoList.get(i);
                                                infoList.get(i).setSelect(true);
                                            }else{
                                                infoList.get(i).setSelect(false);
                                            }
                                        }
                                        RoomManager.getInstance().saveInfoList(infoList);
                                        initData(isShowGroup);
                                        EventBus.getDefault().post(new ChangeDeviceEvent());
                                    }
                                });
            }
        });
    }
    /**
     * Static read of the shared group index; setSelectGroupIndex writes the same static field
     * through an instance.
     */
    public static int getSelectGroupIndex(){
        return selectGroupIndex;
    }

    public void setSelectGroupIndex(int groupIndex){
        selectGroupIndex=groupIndex;
    }
    /**
     * Builds a full-width, content-height, focusable popup that lists roomList through
     * DeviceSelectAdapter, preset with the group index and whether groups show. A row tap
     * dismisses the popup first, then passes the room and group index to deviceListListener.
     */
    private void showPopupWindow(View view, final Context context, final List<Room> roomList, int selectGroupIndex, boolean isShowGroup, final AppDialog.DeviceSelectListener deviceListListener) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_device_select, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        DeviceSelectAdapter mAdapter = new DeviceSelectAdapter(context, roomList);
        mAdapter.setSelectGroupIndex(selectGroupIndex);
        mAdapter.setShowGroup(isShowGroup);
        mAdapter.setmListener(new DeviceSelectAdapter.DeviceListListener() {
            @Override
            public void onClick(Room room, int groupIndex) {
                mPopupWindow.dismiss();
                deviceListListener.onSelect(room, groupIndex);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // The popup is only shown, and the window dimmed to 0.5, on API 19 (KitKat) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view);
            setBackgroundAlpha(0.5f, this);
        }
        // Any dismissal, by selection or otherwise, restores the room_hide_ic arrow and full
        // window alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.room_hide_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCurDevice.setCompoundDrawables(null, null, drawable, null);
                setBackgroundAlpha(1f, MainActivity.this);
            }
        });
        mPopupWindow.update();
    }

    /**
     * 调节页面亮度
     *
     * @param alpha   Transparent0~1Opaque
     */
    public static void setBackgroundAlpha(float alpha, Context context) {
        // context must be an Activity, otherwise the cast throws ClassCastException. The alpha
        // applies to the whole window, not to one view.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


}
