package pdf.cos;

/**
 * A PDF number, integer or real.
 */
public abstract class COSNumber extends COSBase {

    public abstract float floatValue();

    public abstract int intValue();
}
