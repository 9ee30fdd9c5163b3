/*
 * Abstract binding base for the first-day-of-week screen, holding its compose view and header
 * binding, both fixed by the constructor, and a ThemeColorsLiveData variable. getStateData returns
 * mStateData, so it reflects only what a subclass's setStateData stores there.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FragmentFirstDayOfWeekBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class FragmentFirstDayOfWeekBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView view1;

  @NonNull
  public final app.databinding.ScreenHeaderBinding header;

  @Bindable
  protected app.model.ThemeColorsLiveData mStateData;

  protected FragmentFirstDayOfWeekBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView view1,
      app.databinding.ScreenHeaderBinding header) {
    // The local field count is passed through unchanged; the subclass decides how many observables
    // it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.header = header;
  }

  public abstract void setStateData(@Nullable app.model.ThemeColorsLiveData stateData);

  @Nullable
  public app.model.ThemeColorsLiveData getStateData() {
    return mStateData;
  }
}
