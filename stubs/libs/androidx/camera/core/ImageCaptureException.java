// Stand-in for CameraX (androidx.camera), which no registry here serves: why a capture failed.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageError, String message, Throwable cause) {
        super(message, cause);
        imageCaptureError = imageError;
    }

    public int getImageCaptureError() { return imageCaptureError; }
}
