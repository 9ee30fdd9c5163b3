// Stand-in for CameraX (androidx.camera), which no registry here serves: the zoom ratio and its bounds.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
