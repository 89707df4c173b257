package cn.fentevel.ble_boardcast_light.modules.room.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

/**
 * Looks up the ViewHolder views by id. A missing id or a view of the wrong type in the layout
 * throws while binding.
 */
public class RoomMangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomMangeAdapter.ViewHolder target;

  public RoomMangeAdapter$ViewHolder_ViewBinding(RoomMangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomMangeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvRoomName = null;
    target.tvGroupNum = null;
  }
}
