/*
 * Binds the three view fields of ShareQrcodeActivity to views found by id, and clears them again
 * on unbind. The single-argument constructor searches the activity's window decor view. Each
 * lookup fails if the id is missing or the view has the wrong type.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class ShareQrcodeActivity_ViewBinding implements Unbinder {
  private ShareQrcodeActivity target;

  @UiThread
  public ShareQrcodeActivity_ViewBinding(ShareQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrcodeActivity_ViewBinding(ShareQrcodeActivity target, View source) {
    this.target = target;

    target.ivShareQrcode = Utils.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'ivShareQrcode'", ImageView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrcodeActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareQrcode = null;
    target.topToolbar = null;
    target.tvTitle = null;
  }
}
