/*
 * Stores the web page screen's view and has no other behaviour.
 */
package cn.fentevel.ble_boardcast_light.modules;

public class WebViewActivityPresenter {

    private final WebViewActivityContract.View view;

    public WebViewActivityPresenter(WebViewActivityContract.View view) {
        this.view = view;
    }
}
