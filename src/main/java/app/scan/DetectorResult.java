package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectorResult extends q2_2 implements v3_2 {
    static final DetectorResult defaultInstance;
    private int bitField = 0;
    /**
     * Typed as Object so it can hold values of different classes; no code in this file assigns it.
     */
    private Object payload;

    private DetectorResult() {
    }

    static {
        DetectorResult detectorResult = new DetectorResult();
        defaultInstance = detectorResult;
        q2_2.A(DetectorResult.class, detectorResult);
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 4 gives index 3 and a fresh DetectorResult. Request 6 gives index 5 and the
        // shared default.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", EmptyResult.class, NoOptions.class, DetectorOptions.class};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new DetectorResult();
        } else {
            if (index == 4) {
                return new DetectorResultBuilder((EmptyHolderP) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
