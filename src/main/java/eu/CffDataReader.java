package eu;

import java.io.IOException;

import com.tom_roush.fontbox.cff.DataInput;

public class CffDataReader extends DataInput {
    public CffDataReader(byte[] buffer) {
        super(buffer);
    }

    public int readCard8() throws IOException {
        return readUnsignedByte();
    }

    public int readCard16() throws IOException {
        return readUnsignedShort();
    }

    /**
     * Reads and returns an offset size value.
     * 
     * @return an offset size value
     * @throws IOException if the offset value is less than 1 or greater than 4
     */
    public int readOffSize() throws IOException {
        // Offset sizes are limited to 1 through 4 bytes so readOffset's result fits in an int.
        int offSize = readUnsignedByte();
        if ( offSize < 1 || offSize > 4 ) {
            throw new IOException( "Illegal (< 1 or > 4) offSize value " + offSize + " in CFF font at position " + (getPosition() - 1) );
        }

        return offSize;
    }

    /**
     * Reads offSize bytes big-endian. For example, bytes 01 02 03 with offSize 3 give 0x010203 =
     * 66051. An offSize of 0 returns 0. With four bytes and the top bit set, the int comes out
     * negative.
     */
    public int readOffset(int offSize) throws IOException {
        int value = 0;

        for ( int i = 0; i < offSize; ++i ) {
            value <<= 8;
            value |= readUnsignedByte();
        }

        return value;
    }

    public int readCard8Index() throws IOException {
        return readCard8();
    }
}
