// Stand-in for CameraX (androidx.camera), which no registry here serves: a use case builder that interop extenders may add options to.
package androidx.camera.core;

public interface ExtendableBuilder<T> {
    T build();
}
