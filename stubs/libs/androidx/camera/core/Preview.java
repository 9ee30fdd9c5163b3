// Stand-in for CameraX (androidx.camera), which no registry here serves: the preview use case; it hands its surface requests to the surface provider.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final Size targetResolution;
    private SurfaceProvider surfaceProvider;

    Preview(Builder b) {
        super(b.targetRotation);
        targetResolution = b.targetResolution;
    }

    public Size getTargetResolution() { return targetResolution; }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        // Requests the surface at once on the calling thread, while CameraX runs this through the
        // main-thread executor.
        requestSurface();
    }

    public void setSurfaceProvider(Executor executor, SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null) executor.execute(this::requestSurface);
    }

    public SurfaceProvider getSurfaceProvider() { return surfaceProvider; }

    @Override
    public void onBound(ResolutionInfo info) {
        super.onBound(info);
        requestSurface();
    }

    private void requestSurface() {
        if (surfaceProvider != null && getResolutionInfo() != null) surfaceProvider.onSurfaceRequested(new SurfaceRequest(getResolutionInfo().getResolution()));
    }

    public static final class Builder implements ExtendableBuilder<Preview> {
        int targetRotation = Surface.ROTATION_0;
        Size targetResolution;
        /**
         * Never reaches the Preview here, unlike CameraX, which uses it to pick the resolution.
         */
        int targetAspectRatio = AspectRatio.RATIO_DEFAULT;

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public Builder setTargetResolution(Size resolution) { targetResolution = resolution; return this; }

        public Builder setTargetAspectRatio(int aspectRatio) { targetAspectRatio = aspectRatio; return this; }

        @Override
        public Preview build() { return new Preview(this); }
    }
}
