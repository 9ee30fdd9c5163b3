// Stand-in for CameraX (androidx.camera), which no registry here serves: the analysis use case: delivers camera frames to an analyzer (none come without a camera).
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Size targetResolution;
    private final int backpressureStrategy;
    private final int outputImageFormat;
    private final boolean outputImageRotationEnabled;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(Builder b) {
        super(b.targetRotation);
        targetResolution = b.targetResolution;
        backpressureStrategy = b.backpressureStrategy;
        outputImageFormat = b.outputImageFormat;
        outputImageRotationEnabled = b.outputImageRotationEnabled;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    /** Hands one frame to the analyzer on its executor; a frame with no analyzer is closed. */
    public void deliver(ImageProxy image) {
        Analyzer a = analyzer;
        Executor e = executor;
        if (a == null || e == null) {
            image.close();
            return;
        }
        // Frames go to the executor without waiting for the last one to close, so the stored
        // backpressure strategy is never applied as CameraX would apply it.
        e.execute(() -> a.analyze(image));
    }

    public Size getTargetResolution() { return targetResolution; }

    public int getBackpressureStrategy() { return backpressureStrategy; }

    public int getOutputImageFormat() { return outputImageFormat; }

    public boolean isOutputImageRotationEnabled() { return outputImageRotationEnabled; }

    public static final class Builder implements ExtendableBuilder<ImageAnalysis> {
        int targetRotation = Surface.ROTATION_0;
        Size targetResolution;
        int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        int outputImageFormat = OUTPUT_IMAGE_FORMAT_YUV_420_888;
        boolean outputImageRotationEnabled;

        public Builder setTargetRotation(int rotation) { targetRotation = rotation; return this; }

        public Builder setTargetResolution(Size resolution) { targetResolution = resolution; return this; }

        /**
         * The ratio is dropped here; CameraX keeps it and uses it to choose the output size.
         */
        public Builder setTargetAspectRatio(int aspectRatio) { return this; }

        public Builder setBackpressureStrategy(int strategy) { backpressureStrategy = strategy; return this; }

        public Builder setOutputImageFormat(int format) { outputImageFormat = format; return this; }

        public Builder setOutputImageRotationEnabled(boolean enabled) { outputImageRotationEnabled = enabled; return this; }

        @Override
        public ImageAnalysis build() { return new ImageAnalysis(this); }
    }
}
