// Stand-in for CameraX (androidx.camera), which no registry here serves: a focus/exposure/white-balance request at some points.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> af, ae, awb;
    private final long autoCancelDurationMillis;

    FocusMeteringAction(Builder b) {
        af = Collections.unmodifiableList(new ArrayList<>(b.af));
        ae = Collections.unmodifiableList(new ArrayList<>(b.ae));
        awb = Collections.unmodifiableList(new ArrayList<>(b.awb));
        autoCancelDurationMillis = b.autoCancelDurationMillis;
    }

    public List<MeteringPoint> getMeteringPointsAf() { return af; }

    public List<MeteringPoint> getMeteringPointsAe() { return ae; }

    public List<MeteringPoint> getMeteringPointsAwb() { return awb; }

    public long getAutoCancelDurationInMillis() { return autoCancelDurationMillis; }

    public boolean isAutoCancelEnabled() { return autoCancelDurationMillis > 0; }

    public static class Builder {
        final List<MeteringPoint> af = new ArrayList<>(), ae = new ArrayList<>(), awb = new ArrayList<>();
        long autoCancelDurationMillis = 5000;

        public Builder(MeteringPoint point) { this(point, FLAG_AF | FLAG_AE | FLAG_AWB); }

        public Builder(MeteringPoint point, int meteringMode) { addPoint(point, meteringMode); }

        public Builder addPoint(MeteringPoint point) { return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB); }

        /**
         * Any mode value and a null point are accepted here; CameraX rejects a null point or a
         * mode outside FLAG_AF to all three flags.
         */
        public Builder addPoint(MeteringPoint point, int meteringMode) {
            if ((meteringMode & FLAG_AF) != 0) af.add(point);
            if ((meteringMode & FLAG_AE) != 0) ae.add(point);
            if ((meteringMode & FLAG_AWB) != 0) awb.add(point);
            return this;
        }

        /**
         * Zero or a negative duration is stored here; CameraX requires at least one millisecond.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancelDurationMillis = 0;
            return this;
        }

        public FocusMeteringAction build() { return new FocusMeteringAction(this); }
    }
}
