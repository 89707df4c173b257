package cn.fentevel.ble_boardcast_light.common.utils;

/**
 * CRC-16 with the reflected polynomial 0x8408 and initial value 0 (CRC-16/KERMIT).
 */
public class CRC16Utils {

    public static int calcCrc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
