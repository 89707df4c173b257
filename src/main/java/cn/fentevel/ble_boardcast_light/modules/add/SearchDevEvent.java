/*
 * Event carrying one device that the search reported.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

import cn.fentevel.ble_boardcast_light.common.model.Dev;

public class SearchDevEvent {

    private final Dev dev;

    public SearchDevEvent(Dev dev) {
        this.dev = dev;
    }

    public Dev getDev() {
        return dev;
    }
}
