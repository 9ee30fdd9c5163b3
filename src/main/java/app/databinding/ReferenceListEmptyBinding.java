package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * Binding base of the reference list's empty include (ParamsInputBinding.emptyInclude): shown
 * when the list has no rows, themed, with the value currently selected for the input.
 */
public abstract class ReferenceListEmptyBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<ThemeColors> mThemeColors;
  @Bindable
  protected String mSelectedValue;

  protected ReferenceListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  public abstract void setSelectedValue(@Nullable String selectedValue);

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  @Nullable
  public String getSelectedValue() {
    return mSelectedValue;
  }
}
