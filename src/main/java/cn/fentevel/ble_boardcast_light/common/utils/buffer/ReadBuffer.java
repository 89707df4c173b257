package cn.fentevel.ble_boardcast_light.common.utils.buffer;

import java.util.Arrays;

/**
 * Reads a byte array front to back from a start offset.
 */
public class ReadBuffer {

    private final byte[] buffer;
    private int position;

    public ReadBuffer(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.position = offset;
    }

    public byte readByte() {
        return buffer[position++];
    }

    public byte[] readBytes(int length) {
        byte[] bytes = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return bytes;
    }
}
