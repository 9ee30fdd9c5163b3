package bits;

import java.nio.ByteBuffer;

/**
 * Reads bit fields, most significant bit first, from a buffer starting at its position; the
 * buffer's position follows to the first byte not wholly read.
 */
public class BitReader {

    private final ByteBuffer buffer;
    private final int initialPos;
    private int position;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.initialPos = buffer.position();
    }

    public int readBits(int count) {
        int result = 0;
        for (int i = 0; i < count; i++) {
            int b = buffer.get(initialPos + position / 8) & 0xff;
            int bit = (b >> (7 - position % 8)) & 1;
            result = (result << 1) | bit;
            position++;
        }
        buffer.position(initialPos + (position + 7) / 8);
        return result;
    }
}
