package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import controller.AnimationController.StateListener;

/**
 * Base of the animators: holds the listener fed on each frame, the animator built by the
 * subclass and the duration, 350 ms unless set.
 */
public abstract class AnimatorBase<T extends Animator> {

    public static final int DEFAULT_DURATION = 350;

    protected long duration = DEFAULT_DURATION;
    protected StateListener listener;
    protected T animator;

    public AnimatorBase(StateListener listener) {
        this.listener = listener;
        this.animator = createAnimator();
    }

    public abstract T createAnimator();

    /**
     * Moves the animation to the given fraction (0 to 1) of its duration.
     */
    public abstract AnimatorBase seek(float delta);

    public AnimatorBase setDuration(long duration) {
        this.duration = duration;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(duration);
        }
        return this;
    }
}
