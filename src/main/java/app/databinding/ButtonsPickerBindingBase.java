package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ButtonsPickerBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ButtonsPickerBindingBase extends ViewDataBinding {
  @NonNull
  public final Button BindingAdapters;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final SwitchCompat positiveButton;

  @NonNull
  public final NumberPicker toggleSwitch;

  @NonNull
  public final TextView numberPicker;

  @Bindable
  protected ThemeColors theme;

  @Bindable
  protected LiveData<Boolean> status;

  protected ButtonsPickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button BindingAdapters,
      Button negativeButton,
      SwitchCompat positiveButton,
      NumberPicker toggleSwitch,
      TextView numberPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.toggleSwitch = toggleSwitch;
    this.numberPicker = numberPicker;
  }

  public abstract void setTheme(@Nullable ThemeColors theme);

  @Nullable
  public ThemeColors getTheme() {
    return theme;
  }

  public abstract void setStatus(@Nullable LiveData<Boolean> status);

  @Nullable
  public LiveData<Boolean> getStatus() {
    return status;
  }
}
