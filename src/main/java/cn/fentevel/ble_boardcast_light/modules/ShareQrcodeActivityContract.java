/*
 * Lets the share screen's presenter hand it text to show as a QR code.
 */
package cn.fentevel.ble_boardcast_light.modules;

public interface ShareQrcodeActivityContract {

    interface View {
        void setQrcodeImageView(String content);
    }
}
