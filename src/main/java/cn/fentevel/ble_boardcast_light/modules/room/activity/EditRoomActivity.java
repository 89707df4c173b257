/*
 * Shows one room's name and its editable groups, and lets the user rename the room, add, rename or
 * delete groups, or delete the whole room. The room arrives as the "room" intent extra in onCreate
 * and is held in mRoom, which every handler reads. initData rebuilds the name label and the group
 * rows from mRoom. Each group change saves through GroupManager and then calls initData again.
 * Room changes save through RoomManager. Deleting the room also deletes its groups and closes the
 * screen.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.room.contract.EditRoomActivityContract;
import cn.fentevel.ble_boardcast_light.modules.room.presenter.EditRoomActivityPresenter;

import java.util.List;

public class EditRoomActivity extends AbsBaseActivity<EditRoomActivityPresenter> implements EditRoomActivityContract.View {
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_right)
    ImageView ivAdd;
    @BindView(R.id.ly_group)
    LinearLayout groupListView;
    @BindView(R.id.tv_room_name)
    TextView roomNameTv;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;

    /**
     * Room being edited. It is dereferenced with no null check in initData and in every handler,
     * so the intent that starts this screen must carry a Room under the "room" key, as
     * RoomMangeActivity does.
     */
    Room mRoom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_edit;
    }

    @Override
    protected EditRoomActivityPresenter createPresenter() {
        return new EditRoomActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(topToolbar);
        tvTitle.setText(getString(R.string.edit_room));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be assigned before initData runs and before any listener can fire, because all of
        // them read mRoom.
        mRoom = (Room) getIntent().getSerializableExtra("room");
        initData();
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty prefill string gives a blank input box for a new group. The same dialog
                // is reused for renames, with the current name as prefill.
                AppDialog.addNewRoomDialog(EditRoomActivity.this, getString(R.string.add_group), getString(R.string.group_name), "", new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String input) {
                        // An empty or null entry shows a toast and returns, so nothing is saved
                        // and the dialog's own dismissal behaviour decides whether it stays open.
                        if (TextUtils.isEmpty(input)) {
                            showToast(getString(R.string.please_input_group_name));
                            return;
                        }
                        // A group added here is always editable, so initData lists it. It takes
                        // the room's id and the room's getCanControlGroupID value as its control
                        // id, matching the groups created with a new room.
                        Group group = new Group();
                        group.setId(GroupManager.getInstance().getUseID());
                        group.setCanEdit(true);
                        group.setRoomId(mRoom.getId());
                        group.setControlId(mRoom.getCanControlGroupID());
                        group.setName(input);
                        GroupManager.getInstance().saveInfo(group);
                        // Redraws the rows from mRoom.getGroupList() so the list reflects the
                        // saved group.
                        initData();
                    }
                }).show();
            }
        });
    }

    /**
     * Rebuilds the whole screen from mRoom instead of patching single rows, so every add, rename
     * and delete ends with a call here.
     */
    private void initData() {
        // Built-in room names are keys that map to localized strings
        if (mRoom.getName().equals("_room_all")) {
            roomNameTv.setText(R.string.all);
        } else if (mRoom.getName().equals("_room_living")) {
            roomNameTv.setText(R.string.living_room);
        } else if (mRoom.getName().equals("_room_bed")) {
            roomNameTv.setText(R.string.bedroom);
        } else if (mRoom.getName().equals("_room_restaurant")) {
            roomNameTv.setText(R.string.restaurant);
        } else {
            roomNameTv.setText(mRoom.getName());
        }

        List<Group> groupList = mRoom.getGroupList();
        // initData runs many times on one screen. Without clearing the container first, every
        // redraw would append a second copy of each row.
        groupListView.removeAllViews();
        for (int i = 0; i < groupList.size(); i++) {
            Group group = groupList.get(i);
            // Groups with isCanEdit false get no row. The "_group_all" group that
            // RoomMangeActivity creates with every room is one of these, so it can never be
            // renamed or deleted here.
            if (group.isCanEdit()) {
                // Each row is inflated with no parent and then added to groupListView, so the
                // container supplies the layout params.
                View view = LayoutInflater.from(this).inflate(R.layout.item_edit_group, null);
                TextView groupNameTv = view.findViewById(R.id.tv_group_name);
                groupNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name;
                        // The dialog is prefilled with what the user sees, not the stored key. For
                        // example, a group stored as "_group_2" opens with the group2 string as
                        // its text.
                        if (group.getName().equals("_group_all")) {
                            name = getString(R.string.all);
                        } else if (group.getName().equals("_group_1")) {
                            name = getString(R.string.group1);
                        } else if (group.getName().equals("_group_2")) {
                            name = getString(R.string.group2);
                        } else if (group.getName().equals("_group_3")) {
                            name = getString(R.string.group3);
                        } else {
                            name = group.getName();
                        }
                        AppDialog.addNewRoomDialog(EditRoomActivity.this, getString(R.string.edit_group_name), getString(R.string.group_name), name, new AppDialog.NewRoomListener() {
                            @Override
                            public void addNewRoom(String input) {
                                if (TextUtils.isEmpty(input)) {
                                    showToast(getString(R.string.please_input_group_name));
                                    return;
                                }
                                // The typed text replaces the stored name as is. Confirming an
                                // unchanged built-in name therefore swaps a key such as "_group_1"
                                // for its translated text, and that name no longer follows the
                                // device language.
                                group.setName(input);
                                GroupManager.getInstance().saveInfo(group);
                                initData();
                            }
                        }).show();
                    }
                });
                // This key-to-string mapping repeats the one in the rename handler above. A new
                // built-in key has to be added in both places.
                String name = group.getName();
                if (name.equals("_group_all")) {
                    groupNameTv.setText(getString(R.string.all));
                } else if (name.equals("_group_1")) {
                    groupNameTv.setText(getString(R.string.group1));
                } else if (name.equals("_group_2")) {
                    groupNameTv.setText(getString(R.string.group2));
                } else if (name.equals("_group_3")) {
                    groupNameTv.setText(getString(R.string.group3));
                } else {
                    groupNameTv.setText(name);
                }
                TextView deleteTv = view.findViewById(R.id.tv_delete);
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes at once with no confirmation, then redraws the rows.
                        GroupManager.getInstance().deleteInfo(group);
                        initData();
                    }
                });
                groupListView.addView(view);
            }
        }
    }

    /**
     * Shared handler, bound by EditRoomActivity_ViewBinding, for the delete button and the
     * room-name row, told apart by view id.
     */
    @OnClick({R.id.btn_delete, R.id.ly_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                RoomManager.getInstance().deleteInfo(mRoom);
                // Groups are looked up by the room id still held in mRoom, so the room's groups
                // are removed along with it. finish then returns to the room list, which reloads
                // in onResume.
                GroupManager.getInstance().deleteInfo(GroupManager.getInstance().getInfoList(mRoom.getId()));
                finish();
                break;
            case R.id.ly_name:
                String name;
                // The same room-key mapping as initData, so the dialog opens with the displayed
                // name rather than a key such as "_room_bed".
                if (mRoom.getName().equals("_room_all")) {
                    name = getString(R.string.all);
                } else if (mRoom.getName().equals("_room_living")) {
                    name = getString(R.string.living_room);
                } else if (mRoom.getName().equals("_room_bed")) {
                    name = getString(R.string.bedroom);
                } else if (mRoom.getName().equals("_room_restaurant")) {
                    name = getString(R.string.restaurant);
                } else {
                    name = mRoom.getName();
                }
                AppDialog.addNewRoomDialog(EditRoomActivity.this, getString(R.string.edit_room_name), getString(R.string.room_name), name, new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String input) {
                        if (TextUtils.isEmpty(input)) {
                            showToast(getString(R.string.please_input_room_name));
                            return;
                        }
                        mRoom.setName(input);
                        RoomManager.getInstance().saveInfo(mRoom);
                        // Only the name label is refreshed here, not the group rows. A renamed
                        // built-in room shows the raw typed text from now on, because its name no
                        // longer matches any key.
                        roomNameTv.setText(mRoom.getName());
                    }
                }).show();
                break;
        }
    }
}
