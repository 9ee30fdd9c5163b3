// Stand-in for CameraX (androidx.camera), which no registry here serves: adds Camera2 options and callbacks to a use case builder; they are kept by the extender.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.ExtendableBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2Interop {
    private Camera2Interop() {}

    public static final class Extender<T> {
        private final ExtendableBuilder<T> baseBuilder;
        /**
         * The options and callbacks stay in this extender and never reach the base builder, so the
         * built use case ignores them; in CameraX they go into the builder's configuration.
         */
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();
        private CameraCaptureSession.CaptureCallback sessionCaptureCallback;
        private CameraCaptureSession.StateCallback sessionStateCallback;
        private CameraDevice.StateCallback deviceStateCallback;

        public Extender(ExtendableBuilder<T> baseBuilder) { this.baseBuilder = baseBuilder; }

        public <ValueT> Extender<T> setCaptureRequestOption(CaptureRequest.Key<ValueT> key, ValueT value) {
            options.put(key, value);
            return this;
        }

        public Extender<T> setSessionCaptureCallback(CameraCaptureSession.CaptureCallback captureCallback) {
            sessionCaptureCallback = captureCallback;
            return this;
        }

        public Extender<T> setSessionStateCallback(CameraCaptureSession.StateCallback stateCallback) {
            sessionStateCallback = stateCallback;
            return this;
        }

        public Extender<T> setDeviceStateCallback(CameraDevice.StateCallback stateCallback) {
            deviceStateCallback = stateCallback;
            return this;
        }

        public ExtendableBuilder<T> getBaseBuilder() { return baseBuilder; }
    }
}
