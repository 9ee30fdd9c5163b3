package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectorOptions extends q2_2 implements v3_2 {
    static final DetectorOptions defaultInstance;
    private int bitField;
    private p1_2 format = p1_2.b;
    private boolean enabled = true;
    private int maxResults = 1;
    private t5_2 modelInfo;
    private float scoreThreshold = 0.75f;

    private DetectorOptions() {
    }

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        defaultInstance = detectorOptions;
        q2_2.A(DetectorOptions.class, detectorOptions);
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 1 returns byte 1. Request 2 maps to index 1 and returns null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", ""};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new DetectorOptions();
        } else {
            if (index == 4) {
                return new DetectorOptionsBuilder((EmptyHolderY) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
