/*
 * Drives the add-device flow: searching for devices over EventBus, listing results, choosing a
 * room and group, and confirming. startToSearch shows the search view, arms a 60 second timeout on
 * mHandler and posts a SendSearchDevEvent every 8 seconds. SearchDevEvent replies arrive in
 * onSearch, which fills devList and stops the search. Tapping a device posts SelectDevEvent and
 * opens the room list, and the top-right action posts SelectRoomEvent with the chosen device, room
 * and group.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.modules.StopSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SelectRoomEvent;
import cn.fentevel.ble_boardcast_light.modules.add.SendSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.StartSearchDevEvent;
import cn.fentevel.ble_boardcast_light.modules.add.adapter.SelectDevAdapter;
import cn.fentevel.ble_boardcast_light.modules.add.contract.AddActivityContract;
import cn.fentevel.ble_boardcast_light.modules.add.presenter.AddActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddActivity extends AbsBaseActivity<AddActivityPresenter> implements AddActivityContract.View {

    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView rvRoom;
    @BindView(R.id.rv_search_result)
    RecyclerView rvDev;
    @BindView(R.id.view_search)
    View searchView;
    @BindView(R.id.view_search_result)
    View searchResultView;
    @BindView(R.id.view_search_fail)
    View searchFailView;
    @BindView(R.id.view_select_room)
    View selectRoomView;
    @BindView(R.id.view_add_success)
    View addDevSuccessView;

    private SelectRoomAdapter selectRoomAdapter;
    private SelectDevAdapter selectDevAdapter;
    /**
     * Room and group chosen in the room list. curSelectGroupIndex is -1 when nothing is chosen,
     * and onResume resets it together with curSelectRoom.
     */
    private Room curSelectRoom;
    /**
     * Device tapped in the result list, carried into SelectRoomEvent.
     */
    private Dev curSelectDev;
    private int curSelectGroupIndex;

    /**
     * Gate for onSearch: replies that arrive while this is false are ignored, which covers the
     * time before startToSearch and after stopToSearch or the timeout.
     */
    private boolean isSearching = false;
    /**
     * Results of the current search. startToSearch replaces it with a new list, and the adapter
     * receives that list through setData in onSearch.
     */
    private List<Dev> devList = new ArrayList<>();

    /**
     * Message 0 is the 60 second search timeout and message 1 the 8 second rebroadcast tick; only
     * startToSearch and sendSearchData schedule them.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isSearching = false;
                    // Removing every pending message also cancels the next message 1, which ends
                    // the rebroadcast loop; the fail view is shown only when devList is empty.
                    mHandler.removeCallbacksAndMessages(null);
                    if (devList.size() == 0) {
                        showSearchFailView();
                    }
                    break;
                case 1:
                    sendSearchData();
                    break;
                default:
                    break;
            }
        }


    };

    private void initView() {
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.add_device));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);

        // Rooms come from getInfoListNotAll. The adapter starts with no group selected and shows
        // groups, so a group inside a room can be picked.
        ArrayList<Room> infoList = RoomManager.getInstance().getInfoListNotAll();
        selectRoomAdapter = new SelectRoomAdapter(this, infoList);
        selectRoomAdapter.setSelectGroupIndex(-1);
        selectRoomAdapter.setShowGroup(true);
        selectRoomAdapter.setmListener(new SelectRoomAdapter.DeviceListListener() {
            @Override
            public void onClick(Room room, int groupIndex) {
                // Stores the choice and redraws the whole list.
                curSelectRoom = room;
                curSelectGroupIndex = groupIndex;
                selectRoomAdapter.notifyDataSetChanged();
            }
        });
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setItemAnimator(new DefaultItemAnimator());
        rvRoom.setAdapter(selectRoomAdapter);

        selectDevAdapter = new SelectDevAdapter(this, devList);
        selectDevAdapter.setDeviceListListener(new SelectDevAdapter.DeviceListListener() {
            @Override
            public void onClick(Dev dev) {
                // Stops the search before moving on, so a later reply cannot switch the screen
                // back to the result list.
                stopToSearch();
                curSelectDev = dev;
                EventBus.getDefault().post(new SelectDevEvent(dev));
                showSelectRoomView();
            }
        });
        rvDev.setLayoutManager(new LinearLayoutManager(this));
        rvDev.setItemAnimator(new DefaultItemAnimator());
        rvDev.setAdapter(selectDevAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Back from the room list returns to the search results instead of closing; from any
            // other view it finishes the activity.
            if (selectRoomView.getVisibility() == View.VISIBLE) {
                showSearchResultView();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before startToSearch so replies can reach onSearch. onSearch ignores replies
        // until isSearching is set, so the adapter created in initView is in place before any
        // reply is handled.
        EventBus.getDefault().register(this);
        // Paired with the StopSearchDevEvent posted in onDestroy.
        EventBus.getDefault().post(new StartSearchDevEvent());
        initView();
        startToSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timeout and rebroadcast messages are dropped so the handler does not touch views
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new StopSearchDevEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a room choice made before leaving is discarded
        // and the room list is reloaded from RoomManager.
        curSelectRoom = null;
        curSelectGroupIndex = -1;
        ArrayList<Room> infoList = RoomManager.getInstance().getInfoListNotAll();
        selectRoomAdapter.setData(infoList);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected AddActivityPresenter createPresenter() {
        return new AddActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @OnClick({R.id.btn_search_cancel, R.id.btn_research, R.id.btn_re_add, R.id.btn_complete, R.id.top_right})
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.top_right:
                // Requires both a room and a group. The group index is sent one-based, so the
                // first group, index 0, is posted as 1.
                if (curSelectRoom != null && curSelectGroupIndex != -1) {
                    EventBus.getDefault().post(new SelectRoomEvent(curSelectDev, curSelectRoom, curSelectGroupIndex + 1));
                    showAddSuccessView();
                } else {
                    showToast(getString(R.string.please_chose_room));
                }
                break;
            case R.id.btn_complete:
                finish();
                break;
            case R.id.btn_re_add:
                // Both retry buttons restart the whole search, which replaces the previous
                // results.
                startToSearch();
                break;
            case R.id.btn_research:
                startToSearch();
                break;
            case R.id.btn_search_cancel:
                // Stops the timers before finishing; onDestroy clears them as well.
                stopToSearch();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * isSearching is set before the first broadcast so early replies are accepted, and the 60
     * second timeout is armed alongside the first tick. With no reply, broadcasts go out at 0, 8,
     * 16 and so on up to 56 seconds, eight in all, before the timeout at 60 seconds cancels the
     * loop.
     */
    private void startToSearch() {
        isSearching = true;
        showSearchView();
        mHandler.sendEmptyMessageDelayed(0, 60000);
        devList = new ArrayList<>();
        sendSearchData();
    }

    /**
     * Each call posts one search broadcast and schedules the next, so the loop runs until the
     * handler's messages are removed.
     */
    private void sendSearchData() {
        EventBus.getDefault().post(new SendSearchDevEvent());
        mHandler.sendEmptyMessageDelayed(1, 8000);
    }

    /**
     * Clears every pending message, including the 60 second timeout, so the fail view cannot
     * appear after a device was found.
     */
    private void stopToSearch() {
        isSearching = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each show method sets exactly one content view visible; the top-right action is visible only
     * in the room selection view.
     */
    private void showSearchView() {
        tvRight.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchResultView.setVisibility(View.GONE);
        searchFailView.setVisibility(View.GONE);
        selectRoomView.setVisibility(View.GONE);
        addDevSuccessView.setVisibility(View.GONE);
    }

    private void showSearchResultView() {
        tvRight.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchFailView.setVisibility(View.GONE);
        selectRoomView.setVisibility(View.GONE);
        addDevSuccessView.setVisibility(View.GONE);
    }

    private void showSearchFailView() {
        tvRight.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
        searchFailView.setVisibility(View.VISIBLE);
        selectRoomView.setVisibility(View.GONE);
        addDevSuccessView.setVisibility(View.GONE);
    }

    private void showSelectRoomView() {
        tvRight.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
        searchFailView.setVisibility(View.GONE);
        selectRoomView.setVisibility(View.VISIBLE);
        addDevSuccessView.setVisibility(View.GONE);
    }

    private void showAddSuccessView() {
        tvRight.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
        searchFailView.setVisibility(View.GONE);
        selectRoomView.setVisibility(View.GONE);
        addDevSuccessView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchDevEvent searchDev) {
        LogUtil.d("搜到到设备-> mac=" + CommonUtil.bytesToHexString(searchDev.getDev().getMac()));
        if (!isSearching) {
            LogUtil.d("不处于搜索阶段不处理");
            return;
        }
        if (devList.contains(searchDev.getDev())) {
            LogUtil.d("过滤重复设备");
            return;
        }
        showSearchResultView();
        devList.add(searchDev.getDev());
        selectDevAdapter.setData(devList);
        stopToSearch();
    }
}
