/*
 * Adds a pulse on an extra int to the bounds animation, with every value held in one
 * ChildIntStore. configure plays four ValueAnimators together. Two of them move the bound values
 * with overlapping timing, and two take the extra value from the diameter to the radius and back,
 * with the second starting halfway. All four report through the same store, and seek places each
 * child by its own start delay.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.AnimationController.StateListener;
import app.state.ChildIntStore;

public class PulseAnimator extends BoundsAnimator {

  private ChildIntStore state2 = new ChildIntStore();

  public PulseAnimator(StateListener listener) {
    super(listener);
  }

  private ValueAnimator createIntAnimator(int startValue, int endValue, long duration) {
    ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
    valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        dispatchExtraUpdate(animator);
      }
    });
    return valueAnimator;
  }

  private void dispatchExtraUpdate(ValueAnimator animator) {
    int value = (int) animator.getAnimatedValue();
    state2.setExtra(value);
    if (listener != null) {
      listener.onChanged(state2);
    }
  }

  @Override
  public BoundsAnimator configure(int centerX, int centerY, int radius, boolean reverse) {
    if (isChanged(centerX, centerY, radius, reverse)) {
      animator = createAnimator();
      this.centerX = centerX;
      this.centerY = centerY;
      this.radius = radius;
      this.reverse = reverse;
      int diameter = radius + radius;
      startPosition = centerX - radius;
      endPosition = centerX + radius;
      state2.setSecond(startPosition);
      state2.setFirst(endPosition);
      // The extra value starts at the full diameter, for example 20 for radius 10, before any
      // frame runs.
      state2.setExtra(diameter);

      Bounds bounds = createBounds(reverse);
      // The whole duration is used here. With duration 1000, the two bound children run 800 ms
      // each and the second starts at 200; the pulse pair run 500 ms each and the second starts at
      // 500.
      long halfDuration = duration;

      int startX = bounds.startX;
      int startY = bounds.startY;

      long springDuration = (long) (halfDuration * .8);

      ValueAnimator startAnimator = createValueAnimator(startX, startY, springDuration, false, state2);
      ValueAnimator endAnimator = createValueAnimator(bounds.endX, bounds.endY, springDuration, true, state2);

      endAnimator.setStartDelay((long) (halfDuration * .2));

      // shrinks from the diameter to the radius, then grows back after half the duration
      long openCloseDuration = (long) (halfDuration * .5);
      ValueAnimator fullAnimator = createIntAnimator(diameter, radius, openCloseDuration);
      ValueAnimator pulseAnimator = createIntAnimator(radius, diameter, openCloseDuration);
      pulseAnimator.setStartDelay((long) (halfDuration * .5));

      animator.playTogether(startAnimator, endAnimator, fullAnimator, pulseAnimator);
    }
    return this;
  }

  @Override
  public PulseAnimator withDuration(long millis) {
    super.withDuration(millis);
    return this;
  }

  @Override
  public PulseAnimator seek(float delta) {
    if (animator != null) {
      long totalPlayTime = (long) (delta * (float) duration);
      int size = this.animator.getChildAnimations().size();
      for (int i = 0; i < size; ++i) {
        ValueAnimator child = (ValueAnimator) this.animator.getChildAnimations().get(i);
        // Each child gets the total time minus its start delay, clamped to its own length. With
        // duration 1000 and delta 0.3, the four children get 300, 100, 300 and 0.
        long childPlayTime = totalPlayTime - child.getStartDelay();
        long childDuration = child.getDuration();
        if (childPlayTime > childDuration) {
          childPlayTime = childDuration;
        } else if (childPlayTime < 0) {
          childPlayTime = 0;
        }

        // the last child keeps its value until its start delay has passed
        if (i == size - 1 && childPlayTime <= 0) {
          // Children are set in list order, so the last write wins. Setting the pulse child, which
          // configure adds last, to time 0 would write the radius into extra over the value the
          // shrinking child just set.
          continue;
        }

        if (child.getValues() != null && child.getValues().length > 0) {
          child.setCurrentPlayTime(childPlayTime);
        }
      }
    }
    return this;
  }
}
