/*
 * Keeps the edit-room view handed to its constructor in a final field and defines no further
 * behaviour.
 */
package cn.fentevel.ble_boardcast_light.modules.room.presenter;

import cn.fentevel.ble_boardcast_light.modules.room.contract.EditRoomActivityContract;

public class EditRoomActivityPresenter {

    private final EditRoomActivityContract.View view;

    public EditRoomActivityPresenter(EditRoomActivityContract.View view) {
        this.view = view;
    }
}
