/*
 * Appends DetectionScores to a ScoreList, one per addScore call, each built from its builder with
 * n(). A null result throws NullPointerException and leaves the list unchanged.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;

public final class ScoreListBuilder extends l2_2 implements v3_2 {
    // Unused; always fails.
    private ScoreListBuilder() {
        super(null);
        throw null;
    }

    ScoreListBuilder(EmptyHolderH emptyHolderH) {
        super(ScoreList.defaultInstance);
    }

    public final ScoreListBuilder addScore(DetectionScoresBuilder detectionScoresBuilder) {
        j();
        ScoreList scoreList = (ScoreList) this.b_5;
        DetectionScores detectionScores = (DetectionScores) detectionScoresBuilder.n();
        if (detectionScores != null) {
            x2_2 list = scoreList.scores;
            // When m() is false the list is replaced with q2_2.u(list). The add then goes to the
            // field, so it lands in the replacement.
            if (!list.m()) {
                scoreList.scores = q2_2.u(list);
            }
            scoreList.scores.add(detectionScores);
            return this;
        }
        throw null;
    }
}
