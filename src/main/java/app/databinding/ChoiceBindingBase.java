/*
 * Holds a choice button and two bindable variables, a LiveData of theme colours called status and
 * a choice state called option, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import app.choice.ChoiceModels.ChoiceState;
import com.google.android.material.button.MaterialButton;

/**
 * Base of ChoiceButtonBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ChoiceBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected ChoiceState option;

  protected ChoiceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * This setter is abstract, so the subclass decides how the LiveData is stored and observed.
   * getStatus reads only the protected field, which stays null until it is assigned.
   */
  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  public abstract void setOption(@Nullable ChoiceState Option);

  @Nullable
  public ChoiceState getOption() {
    return option;
  }
}
