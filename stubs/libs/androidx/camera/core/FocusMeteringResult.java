// Stand-in for CameraX (androidx.camera), which no registry here serves: the outcome of a focus request.
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    public FocusMeteringResult(boolean focusSuccessful) { this.focusSuccessful = focusSuccessful; }

    public boolean isFocusSuccessful() { return focusSuccessful; }
}
