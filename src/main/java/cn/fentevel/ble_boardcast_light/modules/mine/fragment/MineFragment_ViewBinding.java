/*
 * Binds all seven entries at construction and releases them in unbind. It keeps the found views so
 * their listeners can be removed later.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

/**
 * Connects each entry of the mine tab to MineFragment.onClick(View). Each view must exist in the
 * layout or binding throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private static final int[] IDS = {R.id.ly_room_manage, R.id.ly_share, R.id.ly_help, R.id.ly_login,
      R.id.ly_clear_code, R.id.ly_lock, R.id.ly_unlock};

  private MineFragment target;

  /**
   * Slot i holds the view found for IDS[i].
   */
  private View[] views = new View[IDS.length];

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops further clicks on any bound view until the main
      // thread has processed the first one.
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops a later tap from calling a fragment whose binding is gone.
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
