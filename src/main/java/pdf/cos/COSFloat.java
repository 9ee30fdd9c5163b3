/*
 * Wraps one unchanging float and reads it either as a float or, truncated, as an int.
 */
package pdf.cos;

/**
 * A PDF real number.
 */
public final class COSFloat extends COSNumber {

    private final float value;

    public COSFloat(float value) {
        this.value = value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public int intValue() {
        // The cast drops the fraction toward zero, so 2.7 gives 2 and -2.7 gives -2.
        return (int) value;
    }

    @Override
    public String toString() {
        return "COSFloat{" + value + "}";
    }
}
