package iso;

import java.nio.ByteBuffer;

/**
 * Reads the unsigned big-endian integers of ISO media boxes.
 */
public final class IsoReader {

    private IsoReader() {
    }

    public static int readUInt8(ByteBuffer buffer) {
        return buffer.get() & 0xff;
    }

    public static int readUInt16(ByteBuffer buffer) {
        return (readUInt8(buffer) << 8) | readUInt8(buffer);
    }
}
