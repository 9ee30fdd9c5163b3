// Stand-in for CameraX (androidx.camera), which no registry here serves: makes metering points from view coordinates, normalised to 0..1.
package androidx.camera.core;

import android.util.Rational;

public abstract class MeteringPointFactory {
    public static float getDefaultPointSize() { return 0.15f; }

    private final Rational surfaceAspectRatio;

    public MeteringPointFactory() { this(null); }

    public MeteringPointFactory(Rational surfaceAspectRatio) { this.surfaceAspectRatio = surfaceAspectRatio; }

    protected abstract android.graphics.PointF convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) { return createPoint(x, y, getDefaultPointSize()); }

    public final MeteringPoint createPoint(float x, float y, float size) {
        android.graphics.PointF p = convertPoint(x, y);
        return new MeteringPoint(p.x, p.y, size, surfaceAspectRatio);
    }
}
