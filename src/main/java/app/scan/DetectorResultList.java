package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2;

public final class DetectorResultList extends q2_2 implements v3_2 {
    static final DetectorResultList defaultInstance;
    private x2_2 results = q2_2.s();
    private x2_2 extraResults = q2_2.s();

    private DetectorResultList() {
    }

    static {
        DetectorResultList detectorResultList = new DetectorResultList();
        defaultInstance = detectorResultList;
        q2_2.A(DetectorResultList.class, detectorResultList);
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 3 gives index 2 and the layout. Any number outside 1 and 3 to 6 returns null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", DetectorResult.class, "", DetectorResult.class};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new DetectorResultList();
        } else {
            if (index == 4) {
                return new DetectorResultListBuilder((EmptyHolderS) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
