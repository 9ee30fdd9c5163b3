// Stand-in for CameraX (androidx.camera), which no registry here serves: a request for a surface to draw a preview into.
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {
    private final Size resolution;
    private boolean willNotProvide;

    public SurfaceRequest(Size resolution) { this.resolution = resolution; }

    public Size getResolution() { return resolution; }

    /** The provider declines: no preview frames are drawn. */
    public boolean willNotProvideSurface() {
        if (willNotProvide) return false;
        willNotProvide = true;
        return true;
    }

    public boolean isWillNotProvideSurface() { return willNotProvide; }

    /** No transformation-info listener is kept here (no frames are drawn), so none is left to clear. */
    public void clearTransformationInfoListener() { }
}
