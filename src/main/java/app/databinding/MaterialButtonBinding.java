/*
 * Holds a single MaterialButton for data binding, together with two bindable values: a LiveData of
 * theme colors and a choice state. A concrete subclass supplies the setters for both. inflate
 * builds an instance from layout resource ResourceIdsMain.s4, and by default uses the library's
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.choice.ChoiceModels;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  /**
   * Neither bindable field is assigned in this class, so both getters return null until a subclass
   * stores a value.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected ChoiceModels.ChoiceState option;

  protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  public abstract void setOption(@Nullable ChoiceModels.ChoiceState option);

  @NonNull
  public static MaterialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only when that layout resource is bound to this class.
    return (MaterialButtonBinding)inflateInternal(inflater, ResourceIdsMain.s4, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  @Nullable
  public ChoiceModels.ChoiceState getOption() {
    return option;
  }
}
