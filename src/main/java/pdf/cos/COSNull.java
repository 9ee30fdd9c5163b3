/*
 * Has one shared instance, NULL; the private constructor stops any other from being made.
 */
package pdf.cos;

/**
 * The PDF null object.
 */
public final class COSNull extends COSBase {

    public static final COSNull NULL = new COSNull();

    private COSNull() {
    }

    @Override
    public String toString() {
        return "COSNull{}";
    }
}
