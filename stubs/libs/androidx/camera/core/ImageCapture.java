// Stand-in for CameraX (androidx.camera), which no registry here serves: the still capture use case; with no camera frames a capture ends in onError.
package androidx.camera.core;

import android.view.Surface;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) { image.close(); }

        public void onError(ImageCaptureException exception) {}
    }

    private final int targetAspectRatio;
    private int flashMode;
    private final int captureMode;

    ImageCapture(Builder b) {
        super(b.targetRotation);
        targetAspectRatio = b.targetAspectRatio;
        flashMode = b.flashMode;
        captureMode = b.captureMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        final int error = bound ? ERROR_CAPTURE_FAILED : ERROR_INVALID_CAMERA;
        final String message = bound ? "The camera delivered no image" : "Not bound to a valid Camera [" + this + "]";
        // Unlike CameraX, which hands a captured image to onCaptureSuccess, this stub always ends
        // in onError: ERROR_CAPTURE_FAILED once bound, ERROR_INVALID_CAMERA before.
        executor.execute(() -> callback.onError(new ImageCaptureException(error, message, null)));
    }

    public int getFlashMode() { return flashMode; }

    public void setFlashMode(int flashMode) { this.flashMode = flashMode; }

    public int getCaptureMode() { return captureMode; }

    public int getTargetAspectRatio() { return targetAspectRatio; }

    public static final class Builder implements ExtendableBuilder<ImageCapture> {
        int targetRotation = Surface.ROTATION_0;
        int targetAspectRatio = AspectRatio.RATIO_DEFAULT;
        int flashMode = FLASH_MODE_OFF;
        int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public Builder setTargetAspectRatio(int aspectRatio) { targetAspectRatio = aspectRatio; return this; }

        /**
         * The resolution is ignored in this stub, while CameraX uses it to choose the capture
         * size.
         */
        public Builder setTargetResolution(android.util.Size resolution) { return this; }

        public Builder setFlashMode(int flashMode) { this.flashMode = flashMode; return this; }

        public Builder setCaptureMode(int captureMode) { this.captureMode = captureMode; return this; }

        @Override
        public ImageCapture build() { return new ImageCapture(this); }
    }
}
