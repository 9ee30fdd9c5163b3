/*
 * Wraps one list, scores, started from q2_2.s(), which ScoreListBuilder fills with
 * DetectionScores. The layout handed to q2_2.w names DetectionScores after its string.
 * DetectorConfig holds one ScoreList. The static block registers the shared default, and
 * newBuilder derives ScoreListBuilders from it.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2;

public final class ScoreList extends q2_2 implements v3_2 {
    static final ScoreList defaultInstance;
    x2_2 scores = q2_2.s();

    private ScoreList() {
    }

    static {
        ScoreList scoreList = new ScoreList();
        defaultInstance = scoreList;
        q2_2.A(ScoreList.class, scoreList);
    }

    public static ScoreListBuilder newBuilder() {
        return (ScoreListBuilder) defaultInstance.h();
    }

    // Answers the numbered requests of q2_2; unknown numbers get null.
    @Override
    protected final Object I(int method, Object arg1, Object arg2) {
        // Request 5 gives index 4 and a new ScoreListBuilder.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", DetectionScores.class};
            return q2_2.w(defaultInstance, "", objects);
        } else if (index == 3) {
            return new ScoreList();
        } else {
            if (index == 4) {
                return new ScoreListBuilder((EmptyHolderH) null);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
