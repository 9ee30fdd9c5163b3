/*
 * Abstract binding for a PIN screen. It holds final references to the title and subtitle texts, a
 * guideline, a back image, a container, a keyboard view and a PIN view, all passed in once by a
 * subclass constructor. It also declares two bindable variables, a PinViewModel and a LiveData of
 * ThemeColors. Their setters are left to subclasses, and the getters return the protected fields
 * as they are, null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.pin.fragment.PinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class PinFragmentBinding extends ViewDataBinding {
  protected PinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Guideline guideline, AppCompatImageView backImage,
      ConstraintLayout pinContainer, PinKeyboardView keyboardView, PinView pinView,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.guideline = guideline;
    this.backImage = backImage;
    this.pinContainer = pinContainer;
    this.keyboardView = keyboardView;
    this.pinView = pinView;
    this.subtitleText = subtitleText;
  }

  public final TextView titleText;

  public final Guideline guideline;

  public final AppCompatImageView backImage;

  public final ConstraintLayout pinContainer;

  public final PinKeyboardView keyboardView;

  public final PinView pinView;

  public final TextView subtitleText;

  @Bindable
  protected PinViewModel fragmentModel;

  @Bindable
  protected LiveData<ThemeColors> mState;

  public abstract void setFragmentModel(@Nullable PinViewModel fragmentModel);

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public PinViewModel getFragmentModel() {
    return fragmentModel;
  }

  @Nullable
  public LiveData<ThemeColors> getState() {
    // Returns the LiveData holder, not its current value.
    return mState;
  }
}
