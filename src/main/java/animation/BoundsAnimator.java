/*
 * Animates two ints held in one BaseIntStore2 around a center and radius. configure takes the
 * corners from createBounds, builds two ValueAnimators from them and plays them one after the
 * other in a fresh AnimatorSet. Every frame passes through dispatchUpdate, which fills one slot of
 * the shared store and hands that store to the listener. seek drives the set by hand, spreading a
 * fraction of the duration across the children in order.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.AnimationController.StateListener;
import app.state.BaseIntStore2;

public class BoundsAnimator extends AnimatorBase<AnimatorSet> {

  /**
   * These fields hold the last configuration so that isChanged can skip a rebuild when configure
   * gets the same values. On a fresh instance they are 0, 0, 0 and false, so configure(0, 0, 0,
   * false) builds nothing.
   */
  int centerX;
  int centerY;
  int radius;
  boolean reverse;
  private BaseIntStore2 state = new BaseIntStore2();
  int startPosition;;
  int endPosition;


  public BoundsAnimator(StateListener listener) {
    super(listener);
  }

  /**
   * The slot depends on reverse and on the child's repeal flag. When reverse is false, the first
   * child (repeal false) writes the second slot and the second child writes the first; when
   * reverse is true the two are swapped.
   */
  private void dispatchUpdate(BaseIntStore2 store, ValueAnimator animation, boolean repeal) {
    int value = (int) animation.getAnimatedValue();
    if (reverse) {
      if (repeal) {
        store.setSecond(value);
      } else {
        store.setFirst(value);
      }
    } else {
      if (repeal) {
        store.setFirst(value);
      } else {
        store.setSecond(value);
      }
    }
    if (listener != null) {
      listener.onChanged(store);
    }
  }

  @Override
  public AnimatorSet createAnimator() {
    AnimatorSet set = new AnimatorSet();
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    return set;
  }

  /**
   * Returns two opposite corners of the square around the center. With center (100, 50) and radius
   * 10 it gives start (90, 40) and end (110, 60); with reverse true the start and end are swapped.
   */
  Bounds createBounds(boolean reverse) {
    int startX;
    int startY;
    int endX;
    int endY;
    if (reverse) {
      startX = centerX + radius;
      startY = centerY + radius;
      endX = centerX - radius;
      endY = centerY - radius;
    } else {
      startX = centerX - radius;
      startY = centerY - radius;
      endX = centerX + radius ;
      endY = centerY + radius;
    }
    return new Bounds(startX, startY, endX, endY);
  }

  class Bounds {
    final int startX;
    final int startY;
    final int endX;
    final int endY;

    Bounds(int startX, int startY, int endX, int endY) {
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
    }
  }

  ValueAnimator createValueAnimator(int startValue, int endValue, long duration, boolean repeal, BaseIntStore2 store) {
    ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
    valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        dispatchUpdate(store, animation, repeal);
      }
    });
    return valueAnimator;
  }

  public BoundsAnimator withDuration(long millis) {
    super.setDuration(millis);
    return this;
  }

  boolean isChanged(int x, int y, int radius, boolean reverse) {
    if (this.centerX != x) return true;
    if (this.centerY != y) return true;
    if (this.radius != radius) return true;
    if (this.reverse != reverse) return true;
    return false;
  }

  @Override
  public BoundsAnimator seek(float delta) {
    if (animator  == null) {
      return this;
    }
    // need to update all child animations
    long totalPlayTime = (long) (delta * (float) duration);
    // With duration 400 and delta 0.75 the total is 300 ms, so two children of 200 ms each are set
    // to 200 and 100. The cast holds because configure adds only ValueAnimators.
    for (Animator child : animator.getChildAnimations()) {
      ValueAnimator valueAnimator = (ValueAnimator) child;
      long childDuration = valueAnimator.getDuration();
      long currentPlayTime = Math.min(totalPlayTime, childDuration);
      valueAnimator.setCurrentPlayTime(currentPlayTime);
      // the next child continues with the time this one did not use
      totalPlayTime -= currentPlayTime;
    }
    return this;
  }

  public BoundsAnimator configure(int centerX, int centerY, int radius, boolean reverse) {
    if (isChanged(centerX, centerY, radius, reverse)) {
      animator = createAnimator();
      this.centerX = centerX;
      this.centerY = centerY;
      this.radius = radius;
      this.reverse = reverse;
      startPosition = centerX - radius;
      endPosition = centerX + radius;
      state.setSecond(startPosition);
      state.setFirst(endPosition);

      Bounds bounds = createBounds(reverse);
      // Both children get half of the duration as read at this moment, so their lengths stay fixed
      // until the next configure call that passes isChanged.
      long halfDuration = duration / 2;

      ValueAnimator startAnimator = createValueAnimator(bounds.startX, bounds.startY, halfDuration, false, state);
      ValueAnimator endAnimator = createValueAnimator(bounds.endX, bounds.endY, halfDuration, true, state);

      animator.playSequentially(startAnimator, endAnimator);
    }
    return this;
  }
}
