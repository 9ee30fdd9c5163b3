/*
 * Drawable base whose setState treats a null state array as no change and returns false.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class NullSafeDrawable extends Drawable {
  @Override
  public boolean setState(int[] stateSet) {
    if (stateSet != null)
      return super.setState(stateSet);
    else
      return false;
  }
}
