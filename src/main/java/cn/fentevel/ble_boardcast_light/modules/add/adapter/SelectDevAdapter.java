/*
 * Lists discovered devices, labelling each row with a localized prefix followed by the device's
 * MAC in hex, and forwards taps on a row's add button to a DeviceListListener. setData swaps the
 * list and redraws every row. The listener can be set at any time, and taps made while it is null
 * do nothing.
 */
package cn.fentevel.ble_boardcast_light.modules.add.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;

import java.util.List;

public class SelectDevAdapter extends RecyclerView.Adapter<SelectDevAdapter.ViewHolder> {

    private static final String TAG = "SelectDevAdapter";
    private List<Dev> mValues;
    private Context mContext;

    public SelectDevAdapter(Context mContext, List<Dev> mValues) {
        this.mContext = mContext;
        this.mValues = mValues;
    }

    public void setData(List<Dev> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    /**
     * Package-private and possibly null; the click handler checks it on every tap, so a listener
     * set after binding still receives clicks.
     */
    DeviceListListener deviceListListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dev, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // The MAC bytes are turned into text by CommonUtil.bytesToHexString and placed in
        // parentheses after the dev string.
        holder.tvDevName.setText(mContext.getString(R.string.dev) + "(" + CommonUtil.bytesToHexString(holder.mItem.getMac()) + ")");

        // The handler reads holder.mItem at click time, so a recycled holder reports the device it
        // was most recently bound to.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListListener != null) {
                    deviceListListener.onClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.tv_dev_name)
        TextView tvDevName;
        @BindView(R.id.tv_add)
        TextView tvAdd;


        public Dev mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(ViewHolder.this, view);
        }

    }

    public void setDeviceListListener(DeviceListListener deviceListListener) {
        this.deviceListListener = deviceListListener;
    }

    public interface DeviceListListener {
        void onClick(Dev dev);
    }
}
