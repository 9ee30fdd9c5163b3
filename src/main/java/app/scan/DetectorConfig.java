/*
 * Carries detector settings, most with non-zero defaults: batchSize 2, channels 4, confidenceFloor
 * 0.05, inputWidth 320, mode 1, iouThreshold 0.5 and maxDetections 10. It also holds model bytes
 * and a nested ScoreList. DetectorConfigBuilder writes only modelData and scoreList, marking bits
 * 2 and 32 of bitField. The static block registers a shared default instance with q2_2.A, and
 * newBuilder derives builders from it.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectorConfig extends q2_2 implements v3_2 {
    static final DetectorConfig defaultInstance;
    /**
     * Bit 2 marks modelData and bit 32 marks scoreList. After both builder setters run, the value
     * is 34.
     */
    int bitField;
    private int batchSize = 2;
    private int channels = 4;
    private float confidenceFloor = 0.05f;
    /**
     * Starts at p1_2.b until setModelData replaces it.
     */
    p1_2 modelData = p1_2.b;
    private String modelName = "";
    private t5_2 modelOptions;
    private int inputWidth = 320;
    private int mode = 1;
    private float iouThreshold = 0.5f;
    private int maxDetections = 10;
    /**
     * Has no initializer, so it stays null until setScoreList stores a built ScoreList.
     */
    ScoreList scoreList;

    static {
        DetectorConfig detectorConfig = new DetectorConfig();
        defaultInstance = detectorConfig;
        q2_2.A(DetectorConfig.class, detectorConfig);
    }

    private DetectorConfig() {
    }

    public static DetectorConfigBuilder newBuilder() {
        return (DetectorConfigBuilder) defaultInstance.h();
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 3 gives index 2 and the layout from q2_2.w. Request 4 gives a fresh instance, 5
        // a new DetectorConfigBuilder and 6 the shared default.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", "", "", "", "", "", "", ""};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new DetectorConfig();
        } else {
            if (index == 4) {
                return new DetectorConfigBuilder((EmptyHolderK) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
