package iso;

import java.nio.ByteBuffer;

/**
 * Writes the unsigned big-endian integers of ISO media boxes.
 */
public final class IsoWriter {

    private IsoWriter() {
    }

    public static void writeUInt8(ByteBuffer buffer, int value) {
        buffer.put((byte) (value & 0xff));
    }

    public static void writeUInt16(ByteBuffer buffer, int value) {
        writeUInt8(buffer, value >> 8);
        writeUInt8(buffer, value);
    }
}
