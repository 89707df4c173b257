/*
 * Shows a list of rooms, where each row can expand into a nested list of its groups, and reports
 * room or group picks to a DeviceListListener. onBindViewHolder maps reserved room and group names
 * to string resources and styles the row from the room's select and showGroup flags combined with
 * the adapter-wide isShowGroup mode. It then rebuilds the group children and attaches click
 * handlers. Those handlers change the Room objects in mValues and the shared selectGroupIndex,
 * then call notifyDataSetChanged so every row is rebound from the new state.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;

import java.util.List;

public class SelectRoomAdapter extends RecyclerView.Adapter<SelectRoomAdapter.ViewHolder> {

    private static final String TAG = "SelectRoomAdapter";
    private List<Room> mValues;
    private Context mContext;
    /**
     * Adapter-wide mode. When false, rooms act as flat single choices and no group list is shown;
     * when true, rooms other than all-rooms can expand to show their groups.
     */
    private boolean isShowGroup = true;
    /**
     * A single index shared by every row; it highlights a group only inside a room whose select
     * flag is set.
     */
    private int selectGroupIndex;
    private DeviceListListener mListener;

    public SelectRoomAdapter(Context mContext, List<Room> mValues) {
        this.mContext = mContext;
        this.mValues = mValues;
    }

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    /**
     * Does not refresh the list; the new index takes effect at the next bind.
     */
    public void setSelectGroupIndex(int selectGroupIndex) {
        this.selectGroupIndex = selectGroupIndex;
    }

    public void setmListener(DeviceListListener mListener) {
        this.mListener = mListener;
    }

    public void setData(List<Room> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Names such as "_room_all" are reserved keys replaced by localized strings; any other
        // name is shown as stored.
        if (holder.mItem.getName().equals("_room_all")) {
            holder.tvRoomName.setText(R.string.all);
        } else if (holder.mItem.getName().equals("_room_living")) {
            holder.tvRoomName.setText(R.string.living_room);
        } else if (holder.mItem.getName().equals("_room_bed")) {
            holder.tvRoomName.setText(R.string.bedroom);
        } else if (holder.mItem.getName().equals("_room_restaurant")) {
            holder.tvRoomName.setText(R.string.restaurant);
        } else {
            holder.tvRoomName.setText(holder.mItem.getName());
        }
        // Flat mode: a selected room gets the select colour and the selection icon, and other
        // rooms get the normal colour and no icon.
        if (!isShowGroup) {
            if (holder.mItem.isSelect()) {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(R.mipmap.room_sel_ic);
            } else {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_normal));
                holder.ivIcon.setVisibility(View.GONE);
            }
        } else {
            // Group mode: for the all-rooms row the icon marks selection, while for other rooms it
            // shows the expanded or collapsed state; unselected rooms that are not all-rooms still
            // show the collapsed icon.
            if (holder.mItem.isSelect()) {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                if (holder.mItem.getName().equals("_room_all")) {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(R.mipmap.room_sel_ic);
                } else {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    if (holder.mItem.isShowGroup()) {
                        holder.ivIcon.setImageResource(R.mipmap.room_show_ic);
                    } else {
                        holder.ivIcon.setImageResource(R.mipmap.room_hide_ic);
                    }
                }
            } else if (holder.mItem.getName().equals("_room_all")) {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_normal));
                holder.ivIcon.setVisibility(View.GONE);
            } else {
                holder.tvRoomName.setTextColor(mContext.getResources().getColor(R.color.color_normal));
                holder.ivIcon.setImageResource(R.mipmap.room_hide_ic);
                holder.ivIcon.setVisibility(View.VISIBLE);
            }
        }

        // For rooms other than all-rooms, this block runs after the styling above and decides the
        // final icon and group visibility. The group list appears only when both the room's flag
        // and isShowGroup are true. For example, a room flag of true with isShowGroup false keeps
        // the flat-mode icon and hides the list.
        if (!holder.mItem.getName().equals("_room_all")) {
            if (holder.mItem.isShowGroup() && isShowGroup) {
                holder.ivIcon.setImageResource(R.mipmap.room_show_ic);
                holder.lvGroup.setVisibility(View.VISIBLE);
            } else {
                if (isShowGroup) {
                    holder.ivIcon.setImageResource(R.mipmap.room_hide_ic);
                }
                holder.lvGroup.setVisibility(View.GONE);
            }
        }

        // Recycled holders keep their old child views, so those are removed before the group rows
        // are rebuilt.
        holder.lvGroup.removeAllViews();
        if (!holder.mItem.getName().equals("_room_all")) {
            // The all-rooms row never gets group children. Each group is inflated as a child row
            // of lvGroup, and its position i in getNotAllGroupList is the index sent to the
            // listener.
            for (int i = 0; i < holder.mItem.getNotAllGroupList().size(); i++) {
                final Group group = holder.mItem.getNotAllGroupList().get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_group, null);
                view.findViewById(R.id.main_view);
                TextView tvGroupName = view.findViewById(R.id.tv_group_name);
                ImageView ivGroupIcon = view.findViewById(R.id.iv_icon);
                if (group.getName().equals("_group_all")) {
                    tvGroupName.setText(mContext.getString(R.string.all));
                } else if (group.getName().equals("_group_1")) {
                    tvGroupName.setText(mContext.getString(R.string.group1));
                } else if (group.getName().equals("_group_2")) {
                    tvGroupName.setText(mContext.getString(R.string.group2));
                } else if (group.getName().equals("_group_3")) {
                    tvGroupName.setText(mContext.getString(R.string.group3));
                } else {
                    tvGroupName.setText(group.getName());
                }
                // A group is highlighted only when its room is selected and i equals the shared
                // index. For example, with selectGroupIndex 1 the second group of the selected
                // room is marked, and groups in every other room stay in the grid colour.
                if (holder.mItem.isSelect() && selectGroupIndex == i) {
                    ivGroupIcon.setVisibility(View.VISIBLE);
                    ivGroupIcon.setImageResource(R.mipmap.room_sel_ic);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                } else {
                    ivGroupIcon.setVisibility(View.GONE);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_grid));
                }
                // Copied into a final local because the anonymous listener cannot capture the
                // changing loop variable.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the picked index before notifying the listener, then rebinds
                        // every row so the highlight moves to this group.
                        selectGroupIndex = finalI;
                        if (null != mListener) {
                            mListener.onClick(holder.mItem, selectGroupIndex);
                        }
                        notifyDataSetChanged();
                    }
                });

                holder.lvGroup.addView(view);
            }

        }

        // Row click. In flat mode the room is reported with index 0. In group mode, a room other
        // than all-rooms is made selected and has its expanded flag flipped without notifying the
        // listener, while the all-rooms row is reported with index 0.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowGroup) {
                    mListener.onClick(holder.mItem, 0);
                } else {
                    if (!holder.mItem.getName().equals("_room_all")) {
                        // Clears the select and group flags on every room, including this one,
                        // before this room is selected and its flag is flipped.
                        for (Room item : mValues) {
                            item.setShowGroup(false);
                            item.setSelect(false);
                        }
                        holder.mItem.setSelect(true);
                        holder.mItem.setShowGroup(!holder.mItem.isShowGroup());
                    } else {
                        if (null != mListener) {
                            mListener.onClick(holder.mItem, 0);
                        }
                    }
                }
                // Runs in every branch, so all rows redraw from the updated flags.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds one room row. ButterKnife.bind fills the four annotated fields, and mItem is
     * reassigned on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.main_view)
        View mainView;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.lv_group)
        LinearLayout lvGroup;

        public Room mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(ViewHolder.this, view);
        }

    }

    /**
     * Receives the picked room and a group index, which is 0 for room-level picks.
     */
    public interface DeviceListListener {
        void onClick(Room room, int index);
    }
}
