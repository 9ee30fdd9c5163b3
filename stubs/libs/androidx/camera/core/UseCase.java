// Stand-in for CameraX (androidx.camera), which no registry here serves: the base of preview, analysis and capture use cases.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;
    private ResolutionInfo resolutionInfo;
    boolean bound;

    protected UseCase(int targetRotation) { this.targetRotation = targetRotation; }

    public int getTargetRotation() { return targetRotation; }

    public void setTargetRotation(int rotation) { targetRotation = rotation; }

    public ResolutionInfo getResolutionInfo() { return resolutionInfo; }

    /** Called by the camera provider when the use case is bound (with a resolution) or unbound (null). */
    public void onBound(ResolutionInfo info) {
        resolutionInfo = info;
        bound = info != null;
    }
}
