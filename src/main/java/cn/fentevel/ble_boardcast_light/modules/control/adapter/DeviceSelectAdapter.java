/*
 * Renders a room list for control, where rooms can expand into their groups, and reports room or
 * group picks through DeviceListListener. Binding follows the same styling rules as
 * SelectRoomAdapter, driven by each Room's select and showGroup flags and the adapter-wide
 * isShowGroup mode. It differs in three ways: it reads getGroupList, a row click only toggles that
 * room's expansion instead of changing selection, and a group click reports its index without
 * rebinding the list.
 */
package cn.fentevel.ble_boardcast_light.modules.control.adapter;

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

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.ViewHolder> {

    private static final String TAG = "DeviceSelectAdapter";
    private List<Room> mValues;
    private Context mContext;
    /**
     * Set to true in the constructor; false switches rows to flat single-choice styling with no
     * group lists.
     */
    private boolean isShowGroup;
    /**
     * Shared across all rows. It marks a group only inside a room whose select flag is set, and
     * nothing in this adapter sets that flag.
     */
    private int selectGroupIndex;
    private DeviceListListener mListener;

    public DeviceSelectAdapter(Context mContext, List<Room> mValues) {
        this.isShowGroup = true;
        this.mContext = mContext;
        this.mValues = mValues;
    }

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean showGroup) {
        isShowGroup = showGroup;
    }

    public void setSelectGroupIndex(int selectGroupIndex) {
        this.selectGroupIndex = selectGroupIndex;
    }

    public void setmListener(DeviceListListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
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
        // Reserved keys map to localized room names; any other name is shown as stored.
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
        // Flat mode: selected rooms get the select colour and the selection icon, and other rooms
        // get the normal colour and no icon.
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
            // Group mode: the all-rooms row shows selection, other rooms show whether they are
            // expanded, and unselected rooms default to the collapsed icon.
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

        // Has the final say on icon and list visibility for rooms other than all-rooms. A room is
        // expanded only when both its flag and isShowGroup are true. For example, a flag of true
        // with isShowGroup false hides the list and keeps the flat-mode icon.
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

        // Clears child rows left over from a previous bind of this recycled holder.
        holder.lvGroup.removeAllViews();
        if (!holder.mItem.getName().equals("_room_all")) {
            // Builds one child row for each entry of getGroupList; the loop index is the index
            // later reported to the listener.
            for (int i = 0; i < holder.mItem.getGroupList().size(); i++) {
                final Group group = holder.mItem.getGroupList().get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_group, null);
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
                // For example, selectGroupIndex 0 marks the first group of a selected room, while
                // groups of unselected rooms are never marked.
                if (holder.mItem.isSelect() && selectGroupIndex == i) {
                    ivGroupIcon.setVisibility(View.VISIBLE);
                    ivGroupIcon.setImageResource(R.mipmap.room_sel_ic);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_select));
                } else {
                    ivGroupIcon.setVisibility(View.GONE);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_grid));
                }
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only records the index and informs the listener; with no
                        // notifyDataSetChanged here, the highlight is redrawn at the next rebind.
                        selectGroupIndex = finalI;
                        if (null != mListener) {
                            mListener.onClick(holder.mItem, selectGroupIndex);
                        }
                    }
                });

                holder.lvGroup.addView(view);
            }

        }

        // Row click. Flat mode reports the room with index 0. Group mode flips the expansion of a
        // room other than all-rooms without telling the listener, and reports the all-rooms row
        // with index 0.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowGroup) {
                    mListener.onClick(holder.mItem, 0);
                } else {
                    if (!holder.mItem.getName().equals("_room_all")) {
                        // Only this room's flag is changed, so other rooms keep their expansion
                        // state.
                        holder.mItem.setShowGroup(!holder.mItem.isShowGroup());
                    } else {
                        if (null != mListener) {
                            mListener.onClick(holder.mItem, 0);
                        }
                    }
                }
                // Rebinds every row so the expansion change appears.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * One room row. ButterKnife.bind fills the annotated views, and mItem is replaced on each
     * bind.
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
     * Receives the chosen room and a group index, which is 0 for room-level picks.
     */
    public interface DeviceListListener {
        void onClick(Room room, int index);
    }
}
