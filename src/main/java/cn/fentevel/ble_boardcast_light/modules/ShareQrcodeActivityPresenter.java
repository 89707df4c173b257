/*
 * Holds the share screen's view passed in and has no other behaviour.
 */
package cn.fentevel.ble_boardcast_light.modules;

public class ShareQrcodeActivityPresenter {

    private final ShareQrcodeActivityContract.View view;

    public ShareQrcodeActivityPresenter(ShareQrcodeActivityContract.View view) {
        this.view = view;
    }
}
