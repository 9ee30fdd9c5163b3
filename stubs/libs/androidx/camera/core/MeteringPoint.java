// Stand-in for CameraX (androidx.camera), which no registry here serves: a normalised point for focus and metering.
package androidx.camera.core;

import android.util.Rational;

public class MeteringPoint {
    private final float x;
    private final float y;
    private final float size;
    private final Rational surfaceAspectRatio;

    public MeteringPoint(float x, float y, float size, Rational surfaceAspectRatio) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getSize() { return size; }

    public Rational getSurfaceAspectRatio() { return surfaceAspectRatio; }
}
