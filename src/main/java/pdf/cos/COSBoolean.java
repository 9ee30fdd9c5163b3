package pdf.cos;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This is a simple boolean wrapper.
 */
public final class COSBoolean extends COSBase {

    public static final byte[] TRUE_BYTES = new byte[]{'t', 'r', 'u', 'e'};
    public static final byte[] FALSE_BYTES = new byte[]{'f', 'a', 'l', 's', 'e'};

    /**
     * These are the only two instances, because the constructor is private. Identity comparison
     * works as equality for them.
     */
    public static final COSBoolean TRUE = new COSBoolean(true);
    public static final COSBoolean FALSE = new COSBoolean(false);

    private final boolean value;

    /**
     * The COSBooleans are final and can only be created internally.
     *
     * @param aValue the boolean value of this object.
     */
    private COSBoolean(boolean aValue) {
        value = aValue;
    }

    public static COSBoolean valueOf(boolean aValue) {
        // Always returns one of the shared constants, so no new instance is created.
        return aValue ? TRUE : FALSE;
    }

    public boolean getValue() {
        return this.value;
    }

    /**
     * Writes like this: "true" or "false" text.
     */
    public void writeTo(OutputStream output) throws IOException {
        // Writes the bare ASCII keyword with no surrounding delimiter. The caller is responsible
        // for any separator.
        if (value) {
            output.write(TRUE_BYTES);
        } else {
            output.write(FALSE_BYTES);
        }
    }

    /**
     * Return the string representation of this object.
     *
     * @return The string representation of this object.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
