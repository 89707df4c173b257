/*
 * Binds MainActivity's views and tab clicks. The constructor looks up each required view under the
 * root, which is the decor view when none is given, and fills the nine view fields. It attaches
 * debouncing click listeners to the three tabs and rl_more, each calling clickTab with the tapped
 * view. unbind() clears the fields and listeners and may run only once.
 */
package cn.fentevel.ble_boardcast_light.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a null target marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * The clicked views are kept only so unbind() can detach their listeners: view2131296528 is
   * tab_scene, view2131296525 tab_control, view2131296527 tab_mine and view2131296478 rl_more.
   */
  private View view2131296528;

  private View view2131296525;

  private View view2131296527;

  private View view2131296478;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception whose message names the field or method being
    // bound.
    target.top = Utils.findRequiredView(source, R.id.rl_top, "field 'top'");
    target.tvCurDevice = Utils.findRequiredViewAsType(source, R.id.tv_cur_device, "field 'tvCurDevice'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivScene = Utils.findRequiredViewAsType(source, R.id.iv_scene, "field 'ivScene'", ImageView.class);
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_scene, "method 'clickTab'");
    view2131296528 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls clickTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_control, "method 'clickTab'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'clickTab'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    // rl_more shares clickTab with the tabs; clickTab tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'clickTab'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target is nulled.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCurDevice = null;
    target.viewPager = null;
    target.ivScene = null;
    target.ivControl = null;
    target.ivMine = null;
    target.tvScene = null;
    target.tvControl = null;
    target.tvMine = null;

    // Clearing the listeners stops a late click from reaching the released activity.
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
