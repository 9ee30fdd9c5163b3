/*
 * Top-level configuration joining a DetectorConfig, a ScanRegion and a DetectorResultList.
 * ScanConfigBuilder fills config and region and sets bits 1 and 2 of bitField. Nothing in this
 * file or its builder writes results. Unlike the other messages here, it is declared generic over
 * itself and its builder.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ScanConfig extends q2_2<ScanConfig, ScanConfigBuilder> implements v3_2 {
    static final ScanConfig defaultInstance;
    /**
     * Bit 1 marks config and bit 2 marks region, so setting both gives 3.
     */
    int bitField;
    DetectorConfig config;
    ScanRegion region;
    private DetectorResultList results;

    private ScanConfig() {
    }

    static {
        ScanConfig scanConfig = new ScanConfig();
        defaultInstance = scanConfig;
        q2_2.A(ScanConfig.class, scanConfig);
    }

    public static ScanConfigBuilder newBuilder() {
        // The cast assumes h() yields a ScanConfigBuilder; any other type raises
        // ClassCastException.
        return (ScanConfigBuilder) defaultInstance.h();
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 5 gives index 4 and a new ScanConfigBuilder.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", ""};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new ScanConfig();
        } else {
            if (index == 4) {
                return new ScanConfigBuilder((EmptyHolderN) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
