package bits;

import java.nio.ByteBuffer;

/**
 * Writes bit fields, most significant bit first, into a buffer starting at its position; the
 * buffer's position follows to the byte after the last one touched.
 */
public class BitWriter {

    private final ByteBuffer buffer;
    private final int initialPos;
    private int position;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.initialPos = buffer.position();
    }

    public void writeBits(int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            int bit = (value >> i) & 1;
            int index = initialPos + position / 8;
            int shift = 7 - position % 8;
            int current = position % 8 == 0 ? 0 : buffer.get(index) & 0xff;
            buffer.put(index, (byte) (current | (bit << shift)));
            position++;
        }
        buffer.position(initialPos + (position + 7) / 8);
    }
}
