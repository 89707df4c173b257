package cn.fentevel.ble_boardcast_light.base.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Presenter of a tab; it holds the fragment it works for.
 */
public class BaseFragmentPresenter<F extends Fragment> {

    private final F view;

    public BaseFragmentPresenter(F view) {
        this.view = view;
    }

    public F getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }
}
