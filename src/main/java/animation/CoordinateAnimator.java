/*
 * Runs one ValueAnimator with two named int values: one goes from startValue to endValue and the
 * other goes back. createAnimator builds the animator with its update listener. setRange installs
 * the two PropertyValuesHolders, but only while an animator exists. dispatchUpdate copies both
 * values into the coordinates store on every frame, and seek sets the play time directly once
 * values are present.
 */
package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.AnimationController.StateListener;
import app.state.BaseIntStore2;

/**
 * Animates two ints in opposite directions over the same time. Listeners get the same BaseIntStore2
 * instance on every frame, refilled each time.
 */
public class CoordinateAnimator extends AnimatorBase<ValueAnimator> {

  private static final String ANIMATION_COORDINATE = "ANIMATION_COORDINATE";
  private static final String ANIMATION_COORDINATE_REVERSE = "ANIMATION_COORDINATE_REVERSE";

  /**
   * -1 marks that no range has been set yet, so a first call to setRange(-1, -1) counts as
   * unchanged and installs no values.
   */
  private int startValue = -1;
  private int endValue = -1;
  private BaseIntStore2 coordinates = new BaseIntStore2();

  public CoordinateAnimator(StateListener listener) {
    super(listener);
  }

  private PropertyValuesHolder createHolder(String name, int valueFrom, int valueTo) {
    IntEvaluator intEvaluator = new IntEvaluator();
    PropertyValuesHolder pvh = PropertyValuesHolder.ofInt(name, valueFrom, valueTo);
    pvh.setEvaluator(intEvaluator);
    return pvh;
  }

  private boolean hasChanged(int startValue, int endValue) {
    if (this.startValue != startValue) return true;
    if (this.endValue != endValue) return true;
    return false;
  }

  private void dispatchUpdate(ValueAnimator animation) {
    // Each value is read by its holder name. For setRange(0, 100), fraction 0 gives first 0 and
    // second 100, and fraction 1 gives first 100 and second 0.
    int position = (Integer) animation.getAnimatedValue(ANIMATION_COORDINATE);
    int reverse = (Integer) animation.getAnimatedValue(ANIMATION_COORDINATE_REVERSE);
    coordinates.setFirst(position);
    coordinates.setSecond(reverse);
    if (listener != null) {
      listener.onChanged(coordinates);
    }
  }

  @Override
  public ValueAnimator createAnimator() {
    ValueAnimator animator = new ValueAnimator();
    animator.setDuration(350);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        dispatchUpdate(animation);
      }
    });
    return animator;
  }

  @Override
  public CoordinateAnimator seek(float delta) {
    if (animator != null) {
      // The play time comes from the duration field, not from the 350 ms set in createAnimator;
      // with duration 350 and delta 0.5 it is 175 ms. The check below skips any animator that
      // setRange has not yet given values.
      long millis = (long) (delta * (float) duration);
      if (((ValueAnimator)animator).getValues() != null && ((ValueAnimator)animator).getValues().length > 0) {
        animator.setCurrentPlayTime(millis);
      }
    }
    return this;
  }

  public CoordinateAnimator setRange(int startValue, int endValue) {
    if (animator != null && hasChanged(startValue, endValue)) {
      this.startValue = startValue;
      this.endValue = endValue;
      PropertyValuesHolder[] propertyValuesHolders = new PropertyValuesHolder[2];
      PropertyValuesHolder x = createHolder(ANIMATION_COORDINATE, startValue, endValue);
      PropertyValuesHolder y = createHolder(ANIMATION_COORDINATE_REVERSE, endValue, startValue);
      propertyValuesHolders[0] = x;
      propertyValuesHolders[1] = y;
      ((ValueAnimator)animator).setValues(propertyValuesHolders);
    }
    return this;
  }
}
