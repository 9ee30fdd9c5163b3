/*
 * Describes a scan region: two byte fields (topLeft and bottomRight), name and label strings, a
 * mode and four float ratios. Field initializers set topLeft and the strings. The constructor sets
 * bottomRight to p1_2.b, left and top ratios to 0.25, right to 0.5, bottom to 0.85 and mode to 1.
 * ScanRegionBuilder writes only topLeft and bottomRight, marking bits 2 and 8.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ScanRegion extends q2_2 implements v3_2 {
    static final ScanRegion defaultInstance;
    /**
     * Bit 2 marks topLeft and bit 8 marks bottomRight, so setting both gives 10.
     */
    int bitField;
    private float bottomRatio;
    p1_2 bottomRight;
    private String label = "";
    private float leftRatio;
    private int mode;
    private String name = "";
    p1_2 topLeft = p1_2.b;
    private float topRatio;

    /**
     * Field initializers run before this body. rightRatio is declared below with no initializer,
     * so the assignment here is its only setting and gives the default instance 0.5.
     */
    private ScanRegion() {
        p1_2 defaultBytes = p1_2.b;
        this.bottomRight = defaultBytes;
        this.leftRatio = 0.25f;
        this.topRatio = 0.25f;
        this.rightRatio = 0.5f;
        this.bottomRatio = 0.85f;
        this.mode = 1;
    }

    private float rightRatio;

    static {
        ScanRegion scanRegion = new ScanRegion();
        defaultInstance = scanRegion;
        q2_2.A(ScanRegion.class, scanRegion);
    }

    public static ScanRegionBuilder newBuilder() {
        return (ScanRegionBuilder) defaultInstance.h();
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 3 gives index 2 and the layout from q2_2.w. Request 4 gives a new ScanRegion
        // built by the constructor above.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", "", "", "", "", ""};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new ScanRegion();
        } else {
            if (index == 4) {
                return new ScanRegionBuilder((EmptyHolderD) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
