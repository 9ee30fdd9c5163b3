// Stand-in for the camera-enhancer SDK's frame algorithm (com.talreren.dce, native in the SDK),
// which no registry serves. It does the plain part in Java: a sharpness measure of each frame
// (mean luma step between neighbouring pixels in the frame's centre), asks for a refocus when the
// sharpness falls by more than the configured rate, and calls the frame ready while the camera is
// neither focusing nor moving fast. It has no barcode localiser, so it never asks to zoom.
package com.talreren.dce;

final class CameraEnhancerAlgorithm {
    private static final float FAST_MOTION = 25.0F;

    private final EnhancedSettings settings = EnhancedSettings.getDefault();
    private double sharpness = -1;
    private double previousSharpness = -1;
    private double focusedSharpness = -1;
    private float motionSpeed;

    static String nativeGetVersion() {
        return "java";
    }

    int initAlgorithm() {
        return 0;
    }

    void analyzeFrame(byte[] bytes, int width, int height, int stride, int frameNumber) {
        if (bytes == null || width < 8 || height < 8) {
            return;
        }
        long sum = 0;
        int count = 0;
        for (int y = height / 4; y < height * 3 / 4; y += 4) {
            int row = y * stride;
            for (int x = width / 4; x < width * 3 / 4 - 1; x += 4) {
                if (row + x + 1 >= bytes.length) {
                    break;
                }
                sum += Math.abs((bytes[row + x] & 0xFF) - (bytes[row + x + 1] & 0xFF));
                count++;
            }
        }
        previousSharpness = sharpness;
        sharpness = count == 0 ? 0 : (double) sum / count;
    }

    boolean needsZoom(int width, int height) {
        return false;
    }

    /**
     * Outside a focus cycle: whether the frame has blurred by more than the threshold since the
     * last settled focus. During one: whether the sharpness is still changing by more than it (when
     * it has settled, that sharpness becomes the new reference).
     */
    boolean needsFocus(boolean focusing) {
        if (sharpness < 0) {
            return false;
        }
        double rate = settings.enhancedFocus.sharpnessChangeFocus.sharpnessChangeRateThreshold;
        if (!focusing) {
            if (focusedSharpness < 0) {
                focusedSharpness = sharpness;
                return false;
            }
            return sharpness < focusedSharpness * (1 - rate);
        }
        boolean changing = previousSharpness > 0 && Math.abs(sharpness - previousSharpness) > previousSharpness * rate;
        if (!changing) {
            focusedSharpness = sharpness;
        }
        return changing;
    }

    void setMotionSpeed(float speed) {
        motionSpeed = speed;
    }

    boolean checkReady(boolean focusing) {
        return !focusing && motionSpeed <= FAST_MOTION;
    }

    /** Takes the JSON settings (EnhancedSettings' form); 0, or -10030 when they don't parse. */
    int applySettings(String json) {
        try {
            settings.mergeNew(EnhancedSettings.fromJson(json));
            return 0;
        } catch (CameraEnhancerException e) {
            return e.getErrorCode();
        }
    }
}
