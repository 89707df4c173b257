/*
 * Keeps the room-management view handed to its constructor in a final field and defines no further
 * behaviour.
 */
package cn.fentevel.ble_boardcast_light.modules.room.presenter;

import cn.fentevel.ble_boardcast_light.modules.room.contract.RoomMangeActivityContract;

public class RoomMangeActivityPresenter {

    private final RoomMangeActivityContract.View view;

    public RoomMangeActivityPresenter(RoomMangeActivityContract.View view) {
        this.view = view;
    }
}
