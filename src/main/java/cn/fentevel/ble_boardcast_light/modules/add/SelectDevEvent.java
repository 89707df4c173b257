/*
 * Event carrying the one Dev that was selected.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

import cn.fentevel.ble_boardcast_light.common.model.Dev;

public class SelectDevEvent {

    private final Dev dev;

    public SelectDevEvent(Dev dev) {
        this.dev = dev;
    }

    public Dev getDev() {
        return dev;
    }
}
