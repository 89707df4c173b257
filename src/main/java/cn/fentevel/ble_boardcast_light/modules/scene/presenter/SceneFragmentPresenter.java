/*
 * Presenter for SceneFragment that adds nothing of its own and only passes the fragment up to
 * BaseFragmentPresenter.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;
import cn.fentevel.ble_boardcast_light.modules.scene.fragment.SceneFragment;

public class SceneFragmentPresenter extends BaseFragmentPresenter<SceneFragment> {

    public SceneFragmentPresenter(SceneFragment fragment) {
        super(fragment);
    }
}
