package cn.fentevel.ble_boardcast_light.modules.add.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

/**
 * Looks up the ViewHolder views by id. A missing id or a view of the wrong type in the layout
 * throws while binding.
 */
public class SelectDevAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDevAdapter.ViewHolder target;

  public SelectDevAdapter$ViewHolder_ViewBinding(SelectDevAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tvDevName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDevAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevName = null;
    target.tvAdd = null;
  }
}
