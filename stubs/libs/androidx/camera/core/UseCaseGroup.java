// Stand-in for CameraX (androidx.camera), which no registry here serves: use cases bound together, with a shared view port.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseGroup {
    private final ViewPort viewPort;
    private final List<UseCase> useCases;

    UseCaseGroup(ViewPort viewPort, List<UseCase> useCases) {
        this.viewPort = viewPort;
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
    }

    public ViewPort getViewPort() { return viewPort; }

    public List<UseCase> getUseCases() { return useCases; }

    public static final class Builder {
        private ViewPort viewPort;
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder setViewPort(ViewPort viewPort) { this.viewPort = viewPort; return this; }

        public Builder addUseCase(UseCase useCase) { useCases.add(useCase); return this; }

        public UseCaseGroup build() {
            if (useCases.isEmpty()) throw new IllegalArgumentException("UseCase must not be empty.");
            return new UseCaseGroup(viewPort, useCases);
        }
    }
}
