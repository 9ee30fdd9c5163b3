// Stand-in for CameraX (androidx.camera), which no registry here serves: the resolution a bound use case runs at.
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

public class ResolutionInfo {
    private final Size resolution;
    private final Rect cropRect;
    private final int rotationDegrees;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    public Size getResolution() { return resolution; }

    public Rect getCropRect() { return cropRect; }

    public int getRotationDegrees() { return rotationDegrees; }
}
