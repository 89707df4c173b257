/*
 * Keeps a write position that each call advances by the number of bytes written.
 */
package cn.fentevel.ble_boardcast_light.common.utils.buffer;

/**
 * Fixed-size byte buffer filled front to back.
 */
public class WriteBuffer {

    private final byte[] buffer;
    private int position;

    public WriteBuffer(int size) {
        buffer = new byte[size];
    }

    public void writeByte(byte b) {
        buffer[position++] = b;
    }

    /**
     * Keeps only the low eight bits: 0x1FF is written as 0xFF.
     */
    public void writeByte(int b) {
        writeByte((byte) b);
    }

    public void writeBytes(byte[] bytes) {
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    /**
     * Returns the backing array itself at full size; bytes that were never written stay 0.
     */
    public byte[] array() {
        return buffer;
    }
}
