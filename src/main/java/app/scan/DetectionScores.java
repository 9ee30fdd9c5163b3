/*
 * Holds one detection's score data: two float lists (low and high) plus a count and an index, with
 * bitField recording which ints were set. The static block makes one shared default instance and
 * passes it to q2_2.A. newBuilder asks that instance for a DetectionScoresBuilder, whose setters
 * fill these fields.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectionScores extends q2_2 implements v3_2 {
    static final DetectionScores defaultInstance;
    /**
     * Bit 1 is set by setCount and bit 2 by setIndex, so setting both gives 3.
     */
    int bitField;
    int count;
    private int highSize;
    /**
     * Starts as q2_2.p(). The builder swaps it for q2_2.q(list) before appending whenever m()
     * reports false.
     */
    v2_2 highScores = q2_2.p();
    int index;
    private int lowSize;
    v2_2 lowScores = q2_2.p();

    private DetectionScores() {
    }

    static {
        DetectionScores detectionScores = new DetectionScores();
        defaultInstance = detectionScores;
        q2_2.A(DetectionScores.class, detectionScores);
    }

    public static DetectionScoresBuilder newBuilder() {
        // The cast assumes h() yields a DetectionScoresBuilder; any other type raises
        // ClassCastException.
        return (DetectionScoresBuilder) defaultInstance.h();
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Requests are one-based, so request 1 maps to index 0. Request 2 maps to index 1 and,
        // like any number outside 1 and 3 to 6, falls through to null.
        int methodIndex = method - 1;
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex == 2) {
            Object[] objects = {"", "", "", "", "", "", ""};
            return q2_2.w(defaultInstance, "", objects);
        } else if (methodIndex == 3) {
            return new DetectionScores();
        } else {
            if (methodIndex == 4) {
                return new DetectionScoresBuilder((EmptyHolderB) null);
            }
            if (methodIndex != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
