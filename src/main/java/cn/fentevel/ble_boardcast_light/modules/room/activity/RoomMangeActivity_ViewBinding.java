/*
 * Assigns RoomMangeActivity's four annotated view fields from its layout and clears them on
 * unbind. There are no click bindings. The add button's listener is set in the activity's onCreate
 * instead.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class RoomMangeActivity_ViewBinding implements Unbinder {
    private RoomMangeActivity target;

    @UiThread
    public RoomMangeActivity_ViewBinding(RoomMangeActivity target) {
        // With no explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomMangeActivity_ViewBinding(RoomMangeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or has a different type.
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'ivAdd'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMangeActivity target = this.target;
        // unbind may run only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topToolbar = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.recyclerView = null;
    }
}
