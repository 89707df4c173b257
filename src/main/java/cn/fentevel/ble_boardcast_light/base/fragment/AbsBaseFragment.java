/*
 * Builds each tab's view from its layout id, binds the views to the fragment, and then creates its
 * presenter.
 */
package cn.fentevel.ble_boardcast_light.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates the layout, binds its views and creates the presenter.
 */
public abstract class AbsBaseFragment<P> extends Fragment {

    protected P presenter;

    protected abstract int initLayoutID();

    protected abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayoutID(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }
}
