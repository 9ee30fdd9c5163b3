/*
 * Declares the binding for a PIN entry screen. Ten views, including the keyboard and the PIN
 * display, are fixed at construction. Two bindable inputs, the PIN view model and a LiveData of
 * theme colors, are left for a concrete subclass to set. The getters return whatever the subclass
 * setters last stored in the protected fields, which is null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.pin.fragment.PinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.ui.pin.view.PinView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class PinPadBinding extends ViewDataBinding {


    @Bindable
    protected PinViewModel mPinState;
    @Bindable
    protected LiveData<ThemeColors> mStateData;
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView subtitleView;
    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PinKeyboardView keyboardView;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final TextView messageText;

    /**
     * Each view argument is stored in the final field of the same name. The order must match what
     * a subclass passes from its mapped bindings.
     */
    protected PinPadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button backButton
            , TextView titleText
            , ImageView logoView
            , TextView subtitleView
            , Guideline guideline
            , AppCompatImageView iconView
            , ConstraintLayout rootLayout
            , PinKeyboardView keyboardView
            , PinView pinView
            , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.logoView = logoView;
        this.subtitleView = subtitleView;
        this.guideline = guideline;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.keyboardView = keyboardView;
        this.pinView = pinView;
        this.messageText = messageText;
    }

    public abstract void setPinState(@Nullable com.zennetec.mobilesky.ui.pin.fragment.PinViewModel pinState);

    public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public PinViewModel getPinState() {
    return mPinState;
  }

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return mStateData;
  }
}
