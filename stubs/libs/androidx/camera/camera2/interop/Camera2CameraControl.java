// Stand-in for CameraX (androidx.camera), which no registry here serves: sets Camera2 capture request options on a camera; it keeps the options last set.
package androidx.camera.camera2.interop;

import androidx.camera.core.CameraControl;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Map;
import java.util.WeakHashMap;

public final class Camera2CameraControl {
    private static final Map<CameraControl, Camera2CameraControl> CONTROLS = new WeakHashMap<>();

    private CaptureRequestOptions options = new CaptureRequestOptions.Builder().build();

    private Camera2CameraControl() {}

    public static synchronized Camera2CameraControl from(CameraControl cameraControl) {
        Camera2CameraControl control = CONTROLS.get(cameraControl);
        if (control == null) {
            control = new Camera2CameraControl();
            CONTROLS.put(cameraControl, control);
        }
        return control;
    }

    public synchronized ListenableFuture<Void> setCaptureRequestOptions(CaptureRequestOptions bundle) {
        options = bundle;
        // The future is already complete and no camera receives the options; in CameraX it
        // completes only once the options reach the camera's repeating request.
        return Futures.immediateFuture(null);
    }

    public synchronized ListenableFuture<Void> clearCaptureRequestOptions() {
        options = new CaptureRequestOptions.Builder().build();
        return Futures.immediateFuture(null);
    }

    public synchronized CaptureRequestOptions getCaptureRequestOptions() { return options; }
}
