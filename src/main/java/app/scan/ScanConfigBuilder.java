/*
 * Sets the nested DetectorConfig and ScanRegion of a ScanConfig from their builders. Each setter
 * calls j() and then builds the nested message with n(). The result is stored only when it is
 * non-null; a null result throws NullPointerException, leaving the field and its bit untouched.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ScanConfigBuilder extends l2_2<ScanConfig, ScanConfigBuilder> implements v3_2 {
    // Unused; always fails.
    private ScanConfigBuilder() {
        super(null);
        throw null;
    }

    ScanConfigBuilder(EmptyHolderN emptyHolderN) {
        super(ScanConfig.defaultInstance);
    }

    public final ScanConfigBuilder setConfig(DetectorConfigBuilder detectorConfigBuilder) {
        j();
        ScanConfig scanConfig = (ScanConfig) this.b_5;
        // n() is called on the passed builder now, during this setter.
        DetectorConfig detectorConfig = (DetectorConfig) detectorConfigBuilder.n();
        if (detectorConfig != null) {
            scanConfig.config = detectorConfig;
            // Bit 1 is for config; setRegion uses bit 2, so calling both gives 3.
            scanConfig.bitField |= 1;
            return this;
        }
        throw null;
    }

    public final ScanConfigBuilder setRegion(ScanRegionBuilder scanRegionBuilder) {
        j();
        ScanConfig scanConfig = (ScanConfig) this.b_5;
        ScanRegion scanRegion = (ScanRegion) scanRegionBuilder.n();
        if (scanRegion != null) {
            scanConfig.region = scanRegion;
            scanConfig.bitField |= 2;
            return this;
        }
        throw null;
    }
}
