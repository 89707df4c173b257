/*
 * View contract of the add screen; it declares no methods.
 */
package cn.fentevel.ble_boardcast_light.modules.add.contract;

public interface AddActivityContract {

    interface View {
    }
}
