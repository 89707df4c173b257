/*
 * Declares an empty view contract for the room editing screen's presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.room.contract;

public interface EditRoomActivityContract {

    interface View {
    }
}
