/*
 * Lists the rooms that can be edited and lets the user add a room or open one for editing. The
 * list is rebuilt from RoomManager.getCanEditList() in initRecyclerView, which runs on create, on
 * every resume and after each added room. Adding a room saves it with RoomManager and then saves
 * four groups for it with GroupManager. Tapping a row passes that Room as the "room" extra to
 * EditRoomActivity, which needs it.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.room.adapter.RoomMangeAdapter;
import cn.fentevel.ble_boardcast_light.modules.room.contract.RoomMangeActivityContract;
import cn.fentevel.ble_boardcast_light.modules.room.presenter.RoomMangeActivityPresenter;

public class RoomMangeActivity extends AbsBaseActivity<RoomMangeActivityPresenter> implements RoomMangeActivityContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_right)
    ImageView ivAdd;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;

    /**
     * Replaced with a new instance on every initRecyclerView call rather than updated in place.
     */
    RoomMangeAdapter roomMangeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected RoomMangeActivityPresenter createPresenter() {
        return new RoomMangeActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(topToolbar);
        tvTitle.setText(getString(R.string.room_manager));
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initRecyclerView();
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.addNewRoomDialog(RoomMangeActivity.this, getString(R.string.add_room), getString(R.string.room_name), "", new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String input) {
                        // An empty or null name shows a toast and returns before any room or group
                        // is created.
                        if (TextUtils.isEmpty(input)) {
                            showToast(getString(R.string.please_input_room_name));
                            return;
                        }
                        Room room = new Room();
                        // The room flag is set to true through setCantEdit and the room starts
                        // unselected.
                        room.setCantEdit(true);
                        room.setName(input);
                        room.setSelect(false);
                        // The id must be set before the groups below are built, because each group
                        // reads room.getId() as its room id.
                        room.setId(RoomManager.getInstance().getUseID());
                        RoomManager.getInstance().saveInfo(room);

                        // Every new room gets a fixed "all" group plus three editable default groups
                        Group allGroup = new Group();
                        // The "all" group is saved with canEdit false, so EditRoomActivity never
                        // lists it and it cannot be renamed or deleted there.
                        allGroup.setId(GroupManager.getInstance().getUseID());
                        allGroup.setCanEdit(false);
                        allGroup.setRoomId(room.getId());
                        allGroup.setName("_group_all");
                        // Every group of the new room takes the same control id, read from the
                        // room just saved.
                        allGroup.setControlId(room.getCanControlGroupID());
                        GroupManager.getInstance().saveInfo(allGroup);

                        Group group1 = new Group();
                        group1.setCanEdit(true);
                        // Each group fetches its id from GroupManager.getUseID just before it is
                        // saved, in the order all, 1, 2, 3.
                        group1.setId(GroupManager.getInstance().getUseID());
                        group1.setRoomId(room.getId());
                        group1.setName("_group_1");
                        group1.setControlId(room.getCanControlGroupID());
                        GroupManager.getInstance().saveInfo(group1);

                        Group group2 = new Group();
                        group2.setCanEdit(true);
                        group2.setId(GroupManager.getInstance().getUseID());
                        group2.setName("_group_2");
                        group2.setRoomId(room.getId());
                        group2.setControlId(room.getCanControlGroupID());
                        GroupManager.getInstance().saveInfo(group2);

                        Group group3 = new Group();
                        group3.setCanEdit(true);
                        group3.setId(GroupManager.getInstance().getUseID());
                        group3.setName("_group_3");
                        group3.setRoomId(room.getId());
                        group3.setControlId(room.getCanControlGroupID());
                        GroupManager.getInstance().saveInfo(group3);
                        // Rebuilds the list so the new room appears without leaving the screen.
                        initRecyclerView();
                    }
                }).show();
            }
        });
    }

    /**
     * Rebuilding on resume picks up renames and deletions made in EditRoomActivity. On a first
     * start the list is built twice, once in onCreate and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list is read from RoomManager at call time, so each rebuild shows the stored rooms
        // at that moment.
        roomMangeAdapter = new RoomMangeAdapter(this, RoomManager.getInstance().getCanEditList());
        roomMangeAdapter.setmListener(new RoomMangeAdapter.RoomManageListener() {
            @Override
            public void onClick(Room room) {
                Intent intent = new Intent(RoomMangeActivity.this, EditRoomActivity.class);
                // EditRoomActivity reads this under the "room" key. Room must be Serializable for
                // putExtra to accept it here.
                intent.putExtra("room", room);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(roomMangeAdapter);
    }

}
