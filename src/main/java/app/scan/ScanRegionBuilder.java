/*
 * Sets the two byte fields of a ScanRegion, topLeft and bottomRight, each after calling j(). A
 * null argument throws NullPointerException before the field or its bit is touched. Otherwise bit
 * 2 or bit 8 of bitField is set, and calling both setters leaves 10 there.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ScanRegionBuilder extends l2_2 implements v3_2 {
    // Unused; always fails.
    private ScanRegionBuilder() {
        super(null);
        throw null;
    }

    ScanRegionBuilder(EmptyHolderD emptyHolderD) {
        super(ScanRegion.defaultInstance);
    }

    public final ScanRegionBuilder setTopLeft(p1_2 bytes) {
        j();
        ScanRegion scanRegion = (ScanRegion) this.b_5;
        if (bytes != null) {
            scanRegion.bitField |= 2;
            scanRegion.topLeft = bytes;
            return this;
        }
        throw null;
    }

    public final ScanRegionBuilder setBottomRight(p1_2 bytes) {
        j();
        ScanRegion scanRegion = (ScanRegion) this.b_5;
        if (bytes != null) {
            // OR keeps bit 2 from setTopLeft.
            scanRegion.bitField |= 8;
            scanRegion.bottomRight = bytes;
            return this;
        }
        throw null;
    }
}
