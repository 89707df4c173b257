/*
 * The control tab's view must report which room it currently controls.
 */
package cn.fentevel.ble_boardcast_light.modules.control.contract;

import cn.fentevel.ble_boardcast_light.common.model.Room;

public interface ControlFragmentContract {

    interface View {
        Room getCurControlRoom();
    }

    interface Presenter {
    }
}
