package cn.fentevel.ble_boardcast_light.common.model;

import java.util.Arrays;

/**
 * A device found by the search, known by its MAC bytes: two finds of the same MAC are equal.
 */
public class Dev {

    private byte[] mac;

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dev && Arrays.equals(mac, ((Dev) o).mac);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mac);
    }
}
