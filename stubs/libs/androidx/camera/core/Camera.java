// Stand-in for CameraX (androidx.camera), which no registry here serves: a bound camera.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
