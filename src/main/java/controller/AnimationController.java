package controller;

import app.store.IntStore;

/**
 * Holds the listener type the animators report their values to.
 */
public final class AnimationController {

    private AnimationController() {
    }

    /**
     * Receives the store an animator refilled on each frame.
     */
    public interface StateListener {
        void onChanged(IntStore value);
    }
}
