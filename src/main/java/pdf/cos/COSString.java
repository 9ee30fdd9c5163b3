/*
 * Copies the bytes in, so later changes to the caller's array don't reach it. getString maps each
 * byte to one character through ISO-8859-1.
 */
package pdf.cos;

import java.nio.charset.StandardCharsets;

/**
 * A PDF string, kept as its bytes.
 */
public final class COSString extends COSBase {

    private final byte[] bytes;

    public COSString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public String getString() {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    @Override
    public String toString() {
        return "COSString{" + getString() + "}";
    }
}
