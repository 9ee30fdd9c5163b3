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
  public final androidx.constraintlayout.widget.ConstraintLayout BindingAdapters;

  @NonNull
  public final android.widget.Button negativeButton;

  @NonNull
  public final android.widget.Button positiveButton;

  @NonNull
  public final android.widget.Button neutralButton;

  @NonNull
  public final android.widget.NumberPicker startPicker;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pickersLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final android.widget.NumberPicker middlePicker;

  @NonNull
  public final android.widget.NumberPicker endPicker;

  @Bindable
  protected boolean mExpanded;

  @Bindable
  protected ThemeColors mItem;

  protected PickerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout BindingAdapters,
      android.widget.Button negativeButton,
      android.widget.Button positiveButton,
      android.widget.Button neutralButton,
      android.widget.NumberPicker startPicker,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout pickersLayout,
      TextView subtitleText,
      TextView titleText,
      android.widget.NumberPicker middlePicker,
      android.widget.NumberPicker endPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.neutralButton = neutralButton;
    this.startPicker = startPicker;
    this.contentLayout = contentLayout;
    this.pickersLayout = pickersLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.middlePicker = middlePicker;
    this.endPicker = endPicker;
  }

  public abstract void setExpanded(@Nullable boolean expanded);

  @Nullable
  public boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }
}
