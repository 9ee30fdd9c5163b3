// Stand-in for CameraX (androidx.camera), which no registry here serves: metadata of one image.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
