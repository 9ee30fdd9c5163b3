// Stand-in for CameraX (androidx.camera), which no registry here serves: whether a camera is open.
package androidx.camera.core;

public abstract class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public static final class StateError {
        private final int code;

        public StateError(int code) { this.code = code; }

        public int getCode() { return code; }
    }

    public abstract Type getType();

    public abstract StateError getError();

    public static CameraState create(final Type type) {
        return new CameraState() {
            @Override
            public Type getType() { return type; }

            @Override
            public StateError getError() { return null; }
        };
    }
}
