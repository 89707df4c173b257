/*
 * Connects SelectRoomAdapter.ViewHolder's four view fields to the views of an inflated room row,
 * and later clears them. ButterKnife.bind in the holder's constructor reaches this constructor,
 * which looks up each view by id under the row. unbind drops the references and can run only once
 * per instance.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class SelectRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRoomAdapter.ViewHolder target;

  public SelectRoomAdapter$ViewHolder_ViewBinding(SelectRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.lvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'lvGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectRoomAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvRoomName = null;
    target.ivIcon = null;
    target.lvGroup = null;
  }
}
