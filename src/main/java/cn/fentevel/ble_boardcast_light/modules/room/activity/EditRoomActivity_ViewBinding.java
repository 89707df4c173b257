/*
 * Connects EditRoomActivity's annotated fields and click handler to the views in its layout, and
 * disconnects them again in unbind. Construction finds each required view, casts it to the field's
 * type and assigns it. It attaches debounced click listeners that forward to target.onClick.
 * unbind clears those fields and listeners and can run only once per binding.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class EditRoomActivity_ViewBinding implements Unbinder {
    private EditRoomActivity target;

    /**
     * These hold the clicked views so that unbind can remove their listeners. The delete button is
     * also stored in a field; the name row has no field of its own.
     */
    private View view2131296300;
    private View view2131296429;

    @UiThread
    public EditRoomActivity_ViewBinding(EditRoomActivity target) {
        // With no explicit source, views are looked up from the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditRoomActivity_ViewBinding(final EditRoomActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has the wrong type, so a missing view shows up at bind time rather than later.
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'ivAdd'", ImageView.class);
        target.groupListView = Utils.findRequiredViewAsType(source, R.id.ly_group, "field 'groupListView'", LinearLayout.class);
        target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'roomNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        view2131296300 = view;
        // A debounced listener drops a second click that arrives in quick succession, so a fast
        // double tap on delete runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_name, "method 'onClick'");
        view2131296429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditRoomActivity target = this.target;
        // A second unbind call throws instead of doing nothing, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topToolbar = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.groupListView = null;
        target.roomNameTv = null;
        target.btnDelete = null;

        // Removing the listeners drops their references to the activity, so views that outlive it
        // do not keep it alive.
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
        view2131296429.setOnClickListener(null);
        view2131296429 = null;
    }
}
