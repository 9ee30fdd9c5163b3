/*
 * Declares the views of a picker row: three NumberPickers (day, hour, minute) in a pickers layout,
 * cancel, done and clear buttons in a button bar, a filter title and a selected-value label, all
 * final and set by the protected constructor. Two bindable variables, a multiselect flag and the
 * theme colors, each have an abstract setter for a subclass to implement and a getter over the
 * stored field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of PickerRowBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class PickerRowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout buttonBar;

  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.Button doneButton;

  @NonNull
  public final android.widget.Button clearButton;

  @NonNull
  public final android.widget.NumberPicker dayPicker;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pickersLayout;

  @NonNull
  public final TextView selectedLabel;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final android.widget.NumberPicker hourPicker;

  @NonNull
  public final android.widget.NumberPicker minutePicker;

  /**
   * A primitive, so it reads false until setIsMultiselectMode runs and can never be null.
   */
  @Bindable
  protected boolean mIsMultiselectMode;

  /**
   * Stored by setThemeColors and returned unchanged by getThemeColors; it is null until set.
   */
  @Bindable
  protected ThemeColors mThemeColors;

  /**
   * Takes the eleven views in the order the fields are declared; swapping two arguments of the
   * same type, such as the three pickers or the three buttons, would compile but bind the wrong
   * views.
   */
  protected PickerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout buttonBar,
      android.widget.Button cancelButton,
      android.widget.Button doneButton,
      android.widget.Button clearButton,
      android.widget.NumberPicker dayPicker,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout pickersLayout,
      TextView selectedLabel,
      TextView filterTitle,
      android.widget.NumberPicker hourPicker,
      android.widget.NumberPicker minutePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.clearButton = clearButton;
    this.dayPicker = dayPicker;
    this.contentLayout = contentLayout;
    this.pickersLayout = pickersLayout;
    this.selectedLabel = selectedLabel;
    this.filterTitle = filterTitle;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  public abstract void setIsMultiselectMode(@Nullable boolean expanded);

  @Nullable
  public boolean getIsMultiselectMode() {
    return mIsMultiselectMode;
  }

  public abstract void setThemeColors(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }
}
