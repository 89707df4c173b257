/*
 * Connects SceneFragment to its inflated layout. It looks up the six slot containers and six label
 * TextViews by id, writes them into the fragment's fields and routes taps on every container to
 * selectTab. It keeps its own references to the containers so that unbind can detach their click
 * listeners after the fragment's fields have been cleared. The constructor must run before the
 * fragment touches those fields, and unbind may be called only once.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * Held apart from the fragment fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View lvScene1View;
  private View lvScene2View;
  private View lvScene3View;
  private View lvScene4View;
  private View lvScene5View;
  private View lvScene6View;

  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the layout
    // lacks the id, so a missing id shows up at bind time rather than later as a null view.
    view = Utils.findRequiredView(source, R.id.lv_scene1, "field 'lvScene1' and method 'selectTab'");
    target.lvScene1 = view;
    lvScene1View = view;
    // The debouncing wrapper ignores further clicks until the current one has been handled, so a
    // rapid double tap calls selectTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scene2, "field 'lvScene2' and method 'selectTab'");
    target.lvScene2 = view;
    lvScene2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scene3, "field 'lvScene3' and method 'selectTab'");
    target.lvScene3 = view;
    lvScene3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scene4, "field 'lvScene4' and method 'selectTab'");
    target.lvScene4 = view;
    lvScene4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scene5, "field 'lvScene5' and method 'selectTab'");
    target.lvScene5 = view;
    lvScene5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scene6, "field 'lvScene6' and method 'selectTab'");
    target.lvScene6 = view;
    lvScene6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // Label views are only type-checked and stored; they get no listeners, so unbind only nulls
    // them.
    target.tvScene1 = Utils.findRequiredViewAsType(source, R.id.tv_scene1, "field 'tvScene1'", TextView.class);
    target.tvScene2 = Utils.findRequiredViewAsType(source, R.id.tv_scene2, "field 'tvScene2'", TextView.class);
    target.tvScene3 = Utils.findRequiredViewAsType(source, R.id.tv_scene3, "field 'tvScene3'", TextView.class);
    target.tvScene4 = Utils.findRequiredViewAsType(source, R.id.tv_scene4, "field 'tvScene4'", TextView.class);
    target.tvScene5 = Utils.findRequiredViewAsType(source, R.id.tv_scene5, "field 'tvScene5'", TextView.class);
    target.tvScene6 = Utils.findRequiredViewAsType(source, R.id.tv_scene6, "field 'tvScene6'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // The target field doubles as the bound flag. It is cleared next, so a second unbind call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvScene1 = null;
    target.lvScene2 = null;
    target.lvScene3 = null;
    target.lvScene4 = null;
    target.lvScene5 = null;
    target.lvScene6 = null;
    target.tvScene1 = null;
    target.tvScene2 = null;
    target.tvScene3 = null;
    target.tvScene4 = null;
    target.tvScene5 = null;
    target.tvScene6 = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, which each one
    // captures as target.
    lvScene1View.setOnClickListener(null);
    lvScene1View = null;
    lvScene2View.setOnClickListener(null);
    lvScene2View = null;
    lvScene3View.setOnClickListener(null);
    lvScene3View = null;
    lvScene4View.setOnClickListener(null);
    lvScene4View = null;
    lvScene5View.setOnClickListener(null);
    lvScene5View = null;
    lvScene6View.setOnClickListener(null);
    lvScene6View = null;
  }
}
