/*
 * View contract of the main screen; it declares no methods.
 */
package cn.fentevel.ble_boardcast_light.modules.main.contract;

public interface MainActivityContract {

    interface View {
    }
}
