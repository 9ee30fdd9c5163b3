package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

/**
 * Fills a DetectionScores through chained setters that each return this. Every setter calls j()
 * first and then works on the message in b_5, which the constructor seeds from
 * DetectionScores.defaultInstance. addLowScore and addHighScore append floats to a list. setCount
 * and setIndex store an int and mark bits 1 and 2 of bitField.
 */
public final class DetectionScoresBuilder extends l2_2 implements v3_2 {
    // Unused; always fails.
    private DetectionScoresBuilder() {
        super(null);
        throw null;
    }

    DetectionScoresBuilder(EmptyHolderB emptyHolderB) {
        super(DetectionScores.defaultInstance);
    }

    public final DetectionScoresBuilder addLowScore(float f) {
        j();
        DetectionScores detectionScores = (DetectionScores) this.b_5;
        v2_2 scores = detectionScores.lowScores;
        // When m() is false the field is replaced before the append. r0 is then called on the
        // field's current value, so the float lands in the replacement.
        if (!scores.m()) {
            detectionScores.lowScores = q2_2.q(scores);
        }
        detectionScores.lowScores.r0(f);
        return this;
    }

    public final DetectionScoresBuilder addHighScore(float f) {
        j();
        DetectionScores detectionScores = (DetectionScores) this.b_5;
        v2_2 scores = detectionScores.highScores;
        // Same replace-then-append order as addLowScore, applied to the high list.
        if (!scores.m()) {
            detectionScores.highScores = q2_2.q(scores);
        }
        detectionScores.highScores.r0(f);
        return this;
    }

    public final DetectionScoresBuilder setCount(int i) {
        j();
        DetectionScores detectionScores = (DetectionScores) this.b_5;
        // OR keeps any bit already set, so calling setIndex and then setCount leaves bitField at
        // 3.
        detectionScores.bitField |= 1;
        detectionScores.count = i;
        return this;
    }

    public final DetectionScoresBuilder setIndex(int i) {
        j();
        DetectionScores detectionScores = (DetectionScores) this.b_5;
        detectionScores.bitField |= 2;
        detectionScores.index = i;
        return this;
    }
}
