/*
 * Declares an empty view contract for the scene tab's presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.contract;

public interface SceneFragmentContract {

    interface View {
    }
}
