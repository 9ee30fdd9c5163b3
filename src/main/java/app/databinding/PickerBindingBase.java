/*
 * Declares the views of a number-picker dialog (two buttons, a NumberPicker and a title) and two
 * bindable variables, a ThemeColors status and a LiveData loading flag. A subclass fills the views
 * through the constructor and implements both setters, while the getters return the stored fields.
 * Code that uses optionalView1 or optionalView2 has to allow for null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of PickerStateBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class PickerBindingBase extends ViewDataBinding {
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView titleView;

  /** Views of the layout that this configuration lacks: the Impl passes null for both. */
  @Nullable
  public final View optionalView1;

  @Nullable
  public final View optionalView2;

  /**
   * Stored by setStatus and returned unchanged by getStatus; it is null until set.
   */
  @Bindable
  protected ThemeColors status;

  /**
   * Held as LiveData, so a reader gets the current flag through getValue, which is null until a
   * value has been set.
   */
  @Bindable
  protected LiveData<Boolean> loading;

  /**
   * The argument order puts the two optional views before titleView, which differs from the field
   * order, and the two Buttons share a type, so a swap of either pair would still compile.
   */
  protected PickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton,
      Button negativeButton,
      NumberPicker picker,
      View optionalView1,
      View optionalView2,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.picker = picker;
    this.optionalView1 = optionalView1;
    this.optionalView2 = optionalView2;
    this.titleView = titleView;
  }

  public abstract void setStatus(@Nullable ThemeColors Status);

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> Loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loading;
  }
}
