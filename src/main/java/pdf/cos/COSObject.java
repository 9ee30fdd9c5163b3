/*
 * Holds the referenced object as given, without resolving it. getObject returns it unchanged, and
 * toString nests its text.
 */
package pdf.cos;

/**
 * An indirect reference to another PDF object.
 */
public final class COSObject extends COSBase {

    private final COSBase object;

    public COSObject(COSBase object) {
        this.object = object;
    }

    public COSBase getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "COSObject{" + object + "}";
    }
}
