// Stand-in for CameraX (androidx.camera), which no registry here serves: binds use cases to a camera for a lifecycle. It offers one camera (the back one) that opens and
// keeps its zoom, torch and focus state, but delivers no frames.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ResolutionInfo;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    public static final Size DEFAULT_RESOLUTION = new Size(1920, 1080);

    private final VirtualCamera backCamera = new VirtualCamera(CameraSelector.LENS_FACING_BACK);
    private final Set<UseCase> bound = new LinkedHashSet<>();

    private ProcessCameraProvider() {}

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        // Completes at once, unlike CameraX, whose future completes only after initialisation.
        return Futures.immediateFuture(instance);
    }

    /**
     * Only one back camera is offered here, whatever the device has.
     */
    public List<CameraInfo> getAvailableCameraInfos() { return Collections.singletonList(backCamera.info); }

    public boolean hasCamera(CameraSelector selector) {
        Integer facing = selector.getLensFacing();
        return facing == null || facing == CameraSelector.LENS_FACING_BACK;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (!hasCamera(cameraSelector)) throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            bound.add(useCase);
            // Every use case gets 1920x1080, a full-frame crop and 90 degrees, whatever it asked
            // for, while CameraX picks a resolution per use case.
            useCase.onBound(new ResolutionInfo(DEFAULT_RESOLUTION, new Rect(0, 0, DEFAULT_RESOLUTION.getWidth(), DEFAULT_RESOLUTION.getHeight()), 90));
        }
        // Reported open at once, even before the lifecycle starts, while CameraX opens the camera
        // only once the lifecycle is started.
        backCamera.state.postValue(CameraState.create(CameraState.Type.OPEN));
        return backCamera;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        return bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup.getUseCases().toArray(new UseCase[0]));
    }

    public boolean isBound(UseCase useCase) { return bound.contains(useCase); }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null && bound.remove(useCase)) useCase.onBound(null);
        }
        if (bound.isEmpty()) backCamera.state.postValue(CameraState.create(CameraState.Type.CLOSED));
    }

    public void unbindAll() { unbind(new ArrayList<>(bound).toArray(new UseCase[0])); }

    private static final class VirtualCamera implements Camera, CameraControl {
        final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(1f, 0f));
        final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        final MutableLiveData<CameraState> state = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
        final CameraInfo info;
        static final float MAX_ZOOM = 8f;

        VirtualCamera(final int lensFacing) {
            info = new CameraInfo() {
                @Override
                public LiveData<ZoomState> getZoomState() { return zoom; }

                @Override
                public LiveData<Integer> getTorchState() { return torch; }

                @Override
                public LiveData<CameraState> getCameraState() { return state; }

                @Override
                public boolean hasFlashUnit() { return true; }

                @Override
                public int getSensorRotationDegrees() { return 90; }

                @Override
                public int getLensFacing() { return lensFacing; }
            };
        }

        static ZoomState zoomState(final float ratio, final float linear) {
            return new ZoomState() {
                @Override
                public float getZoomRatio() { return ratio; }

                @Override
                public float getMaxZoomRatio() { return MAX_ZOOM; }

                @Override
                public float getMinZoomRatio() { return 1f; }

                @Override
                public float getLinearZoom() { return linear; }
            };
        }

        @Override
        public CameraControl getCameraControl() { return this; }

        @Override
        public CameraInfo getCameraInfo() { return info; }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.postValue(on ? TorchState.ON : TorchState.OFF);
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Succeeds whenever the action has an AF point, without focusing, unlike CameraX.
            return Futures.immediateFuture(new FocusMeteringResult(!action.getMeteringPointsAf().isEmpty()));
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Clamps where CameraX fails the future for an out-of-range ratio: 10 becomes 8 with
            // linear zoom 1, and 4.5 gives linear (4.5 - 1) / 7 = 0.5.
            float r = Math.max(1f, Math.min(MAX_ZOOM, ratio));
            zoom.postValue(zoomState(r, (r - 1f) / (MAX_ZOOM - 1f)));
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            float l = Math.max(0f, Math.min(1f, linearZoom));
            zoom.postValue(zoomState(1f + l * (MAX_ZOOM - 1f), l));
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) { return Futures.immediateFuture(value); }
    }
}
