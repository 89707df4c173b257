/*
 * Wires the login view's single click handler. The constructor finds the required ly_login view
 * under the given root, which is the window decor view by default. It attaches a debouncing
 * listener that calls login(), and unbind() detaches it again.
 */
package cn.fentevel.ble_boardcast_light.modules.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a null target marks the binding as already released.
   */
  private LoginActivity target;

  private View view2131296428;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_login, "method 'login'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
