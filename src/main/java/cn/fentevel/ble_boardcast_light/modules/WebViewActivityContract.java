/*
 * View contract of the web page screen; it declares no methods.
 */
package cn.fentevel.ble_boardcast_light.modules;

public interface WebViewActivityContract {

    interface View {
    }
}
