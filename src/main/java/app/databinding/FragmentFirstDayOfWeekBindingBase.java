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
  public final androidx.compose.ui.platform.ComposeView header;

  @NonNull
  public final app.databinding.ScreenHeaderBinding view1;

  @Bindable
  protected app.model.ThemeColorsLiveData mStateData;

  protected FragmentFirstDayOfWeekBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView header,
      app.databinding.ScreenHeaderBinding view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.view1 = view1;
  }

  public abstract void setStateData(@Nullable app.model.ThemeColorsLiveData stateData);

  @Nullable
  public app.model.ThemeColorsLiveData getStateData() {
    return mStateData;
  }
}
