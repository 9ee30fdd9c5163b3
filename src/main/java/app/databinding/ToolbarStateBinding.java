/*
 * Exposes a ThemedToolbar and a bindable LiveData of ThemeColors named state. A subclass
 * implements setState, and getState reads the stored value.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.nowviews.ThemedToolbar;

public abstract class ToolbarStateBinding extends ViewDataBinding {
  public final ThemedToolbar toolbar;

  @Bindable
  protected LiveData<ThemeColors> mState;

  /**
   * The toolbar reference is final and public, so callers can configure it directly.
   */
  protected ToolbarStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemedToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setState(LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    // Returns null before setState has been called.
    return mState;
  }
}
