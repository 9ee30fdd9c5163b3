// Stand-in for CameraX (androidx.camera), which no registry here serves: what is known about a camera: zoom, torch and open state.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    LiveData<CameraState> getCameraState();

    boolean hasFlashUnit();

    int getSensorRotationDegrees();

    int getLensFacing();
}
