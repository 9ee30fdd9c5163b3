/*
 * Builds a DetectorConfig from its default instance, setting model bytes and a nested ScoreList.
 * Each setter calls j() before touching the message in b_5. A null value is rejected by throwing,
 * so a failed call leaves both the field and its bitField bit unchanged.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectorConfigBuilder extends l2_2 implements v3_2 {
    // Unused; always fails.
    private DetectorConfigBuilder() {
        super(null);
        throw null;
    }

    DetectorConfigBuilder(EmptyHolderK emptyHolderK) {
        super(DetectorConfig.defaultInstance);
    }

    public final DetectorConfigBuilder setModelData(p1_2 bytes) {
        j();
        DetectorConfig detectorConfig = (DetectorConfig) this.b_5;
        // The bit and the field are written only after the null check passes; otherwise throw null
        // raises NullPointerException.
        if (bytes != null) {
            detectorConfig.bitField |= 2;
            detectorConfig.modelData = bytes;
            return this;
        }
        throw null;
    }

    public final DetectorConfigBuilder setScoreList(ScoreListBuilder scoreListBuilder) {
        j();
        DetectorConfig detectorConfig = (DetectorConfig) this.b_5;
        // n() on the ScoreListBuilder produces the ScoreList stored here. A null result throws
        // before anything is changed.
        ScoreList scoreList = (ScoreList) scoreListBuilder.n();
        if (scoreList != null) {
            detectorConfig.scoreList = scoreList;
            detectorConfig.bitField |= 32;
            return this;
        }
        throw null;
    }
}
