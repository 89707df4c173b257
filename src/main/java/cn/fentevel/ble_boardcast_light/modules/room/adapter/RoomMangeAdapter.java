/*
 * Binds a list of Room objects to item_room_manage rows, showing a display name and a group count
 * for each row and reporting row taps through RoomManageListener. The list is held by reference.
 * setData swaps it and redraws every row. getItemCount and onBindViewHolder read it directly. Four
 * reserved room names are shown as localized strings instead of their raw text.
 */
package cn.fentevel.ble_boardcast_light.modules.room.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Room;

import java.util.List;

/**
 * 房间管理适配器
 */
public class RoomMangeAdapter extends RecyclerView.Adapter<RoomMangeAdapter.ViewHolder>{
    private static final String TAG = "RoomMangeAdapter";
    private Context mContext;
    /**
     * The same list object the caller passed in; it is not copied here.
     */
    private List<Room> mValues;
    /**
     * May stay null, in which case row taps are ignored.
     */
    private RoomManageListener mListener;

    public RoomMangeAdapter(Context context, List<Room> rooms){
        mContext = context;
        mValues = rooms;
    }

    public void setmListener(RoomManageListener mListener){
        this.mListener = mListener;
    }

    public void setData(List<Room> rooms){
        mValues = rooms;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound Room is kept on the holder so the click handler below reports the room shown
        // at click time, even after the holder is recycled for another position.
        holder.mItem = mValues.get(position);

        if(holder.mItem.getName().equals("_room_all")){
            holder.tvRoomName.setText(R.string.all);
        }else if(holder.mItem.getName().equals("_room_living")){
            holder.tvRoomName.setText(R.string.living_room);
        }else if(holder.mItem.getName().equals("_room_bed")){
            holder.tvRoomName.setText(R.string.bedroom);
        }else if(holder.mItem.getName().equals("_room_restaurant")){
            holder.tvRoomName.setText(R.string.restaurant);
        }else {
            holder.tvRoomName.setText(holder.mItem.getName());
        }
        //组数量
        holder.tvGroupNum.setText((holder.mItem.getGroupList().size()-1)+mContext.getString(R.string.groups));
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mListener != null){
                    mListener.onClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View mainView;
        TextView tvRoomName;
        TextView tvGroupNum;
        public Room mItem;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // mainView, tvRoomName and tvGroupNum get no value in this class, so this bind call
            // must fill them before onBindViewHolder uses them.
            ButterKnife.bind(this,view);
        }
    }

    public interface RoomManageListener{
        void onClick(Room room);
    }
}
