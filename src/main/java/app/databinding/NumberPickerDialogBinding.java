/*
 * Holds the views of a number picker dialog for data binding: negative and positive buttons, the
 * picker, left and right panels and a title view. It keeps a loading flag as a LiveData and a
 * theme color set, whose abstract setters a subclass implements. Here status holds the ThemeColors
 * object itself rather than a LiveData of it, unlike the status fields of the other holders in
 * this package.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final TextView titleView;

  /**
   * Neither field is assigned in this class; the getters return them as stored, which is null
   * until a subclass sets them.
   */
  @Bindable
  protected LiveData<Boolean> loading;

  @Bindable
  protected ThemeColors status;

  protected NumberPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, NumberPicker picker,
      ConstraintLayout leftPanel, ConstraintLayout rightPanel, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.picker = picker;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleView = titleView;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  /**
   * Receives a plain ThemeColors value, so a caller passes the colors themselves, not an
   * observable source.
   */
  public abstract void setStatus(@Nullable ThemeColors status);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loading;
  }

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }
}
