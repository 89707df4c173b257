package cn.fentevel.ble_boardcast_light.common.http.request;

/**
 * The share server's answer: code 0 is success, tip carries the stored data's id.
 */
public class BaseRestfulResult {

    private int code;
    private String tip;

    public int getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
