/*
 * Holds the hour picker dialog's views, each fixed at construction, and two variables: the theme
 * colours and a dark mode LiveData. Subclasses implement setThemeColors and setDarkMode; the
 * getters return the protected fields as last stored, or null before any setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ButtonsPickerBinding (hour_picker_dialog, HourPickerDialogFragment): the hour picker, the
 * unlimited toggle, the title and the confirm/cancel buttons, set once by the constructor, and its
 * variables.
 */
public abstract class ButtonsPickerBindingBase extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final SwitchCompat unlimitedToggle;

  @NonNull
  public final NumberPicker hourPicker;

  /** The options container and header of the chart options layout; null in the hour picker. */
  @Nullable
  public final ConstraintLayout optionsContainer;
  @Nullable
  public final ConstraintLayout headerView;
  @NonNull
  public final TextView titleView;

  @Bindable
  protected ThemeColors themeColors;

  /**
   * Kept as the LiveData itself rather than its value, so a reader can observe it or take its
   * current value, which may still be null.
   */
  @Bindable
  protected LiveData<Boolean> darkMode;

  protected ButtonsPickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton,
      Button cancelButton,
      SwitchCompat unlimitedToggle,
      NumberPicker hourPicker,
      ConstraintLayout optionsContainer,
      ConstraintLayout headerView,
      TextView titleView) {
    // Stores each view as passed with no null check, so optionsContainer and headerView are null
    // wherever the layout lacks them, and code using them must check first.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.unlimitedToggle = unlimitedToggle;
    this.hourPicker = hourPicker;
    this.optionsContainer = optionsContainer;
    this.headerView = headerView;
    this.titleView = titleView;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return themeColors;
  }

  public abstract void setDarkMode(@Nullable LiveData<Boolean> darkMode);

  @Nullable
  public LiveData<Boolean> getDarkMode() {
    return darkMode;
  }
}
