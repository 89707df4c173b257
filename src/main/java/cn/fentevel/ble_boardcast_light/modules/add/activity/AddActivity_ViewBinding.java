/*
 * Connects AddActivity's view fields and its click handler to views found by id, and undoes both
 * in unbind. The constructor looks up the toolbar, the title, two recycler views and five content
 * views. It attaches a DebouncingOnClickListener to the top-right text and four buttons, and each
 * listener forwards to clickTab, which tells them apart by view id. Each clickable view is also
 * kept in its own field so unbind can remove its listener.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  private View view2131296548;

  private View view2131296312;

  private View view2131296310;

  private View view2131296309;

  private View view2131296299;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    // top_right is both a bound field and a click source, so it is found once as a plain View and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'tvRight' and method 'clickTab'");
    target.tvRight = Utils.castView(view, R.id.top_right, "field 'tvRight'", TextView.class);
    view2131296548 = view;
    // After an accepted click, DebouncingOnClickListener ignores further clicks on any debounced
    // view until the main thread re-enables it, so a fast double tap calls clickTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRoom'", RecyclerView.class);
    target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvDev'", RecyclerView.class);
    // The five content views are bound as plain View because AddActivity only toggles their
    // visibility.
    target.searchView = Utils.findRequiredView(source, R.id.view_search, "field 'searchView'");
    target.searchResultView = Utils.findRequiredView(source, R.id.view_search_result, "field 'searchResultView'");
    target.searchFailView = Utils.findRequiredView(source, R.id.view_search_fail, "field 'searchFailView'");
    target.selectRoomView = Utils.findRequiredView(source, R.id.view_select_room, "field 'selectRoomView'");
    target.addDevSuccessView = Utils.findRequiredView(source, R.id.view_add_success, "field 'addDevSuccessView'");
    // The remaining four buttons have no field in AddActivity; they are looked up only to attach
    // the clickTab listener.
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'clickTab'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_research, "method 'clickTab'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_add, "method 'clickTab'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickTab'");
    view2131296299 = view;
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
    AddActivity target = this.target;
    // target is cleared first, so calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvRoom = null;
    target.rvDev = null;
    target.searchView = null;
    target.searchResultView = null;
    target.searchFailView = null;
    target.selectRoomView = null;
    target.addDevSuccessView = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
