// Stand-in for CameraX (androidx.camera), which no registry here serves: the visible crop shared by bound use cases.
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    public static final int FILL_START = 0;
    public static final int FILL_CENTER = 1;
    public static final int FILL_END = 2;
    public static final int FIT = 3;

    private final Rational aspectRatio;
    private final int rotation;
    private final int scaleType;

    ViewPort(int scaleType, Rational aspectRatio, int rotation) {
        this.scaleType = scaleType;
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public Rational getAspectRatio() { return aspectRatio; }

    public int getRotation() { return rotation; }

    public int getScaleType() { return scaleType; }

    public static final class Builder {
        private final Rational aspectRatio;
        private final int rotation;
        private int scaleType = FILL_CENTER;

        public Builder(Rational aspectRatio, int rotation) {
            this.aspectRatio = aspectRatio;
            this.rotation = rotation;
        }

        public Builder setScaleType(int scaleType) { this.scaleType = scaleType; return this; }

        /**
         * The direction is dropped in this stub, while CameraX keeps it to place FILL_START and
         * FILL_END.
         */
        public Builder setLayoutDirection(int layoutDirection) { return this; }

        public ViewPort build() { return new ViewPort(scaleType, aspectRatio, rotation); }
    }
}
