package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsMain;

/**
 * Base of FooterButtonBindingImpl: the footer_button layout, one button whose colours the
 * including screens set (text, background, ripple, icon and stroke).
 */
public abstract class FooterButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  /** The same button, as the screens that submit through the footer name it. */
  @NonNull
  public final MaterialButton submitButton;

  @Bindable
  protected int mTextColor;

  @Bindable
  protected int mBackgroundColor;

  @Bindable
  protected int mIconColor;

  @Bindable
  protected int mRippleColor;

  @Bindable
  protected int mStrokeColor;

  protected FooterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.submitButton = button;
  }

  public abstract void setTextColor(int textColor);

  public abstract void setBackgroundColor(int backgroundColor);

  public abstract void setIconColor(int iconColor);

  public abstract void setRippleColor(int rippleColor);

  public abstract void setStrokeColor(int strokeColor);

  /** The background tint; the same value as the background colour. */
  public void setBackgroundTint(int backgroundTint) {
    setBackgroundColor(backgroundTint);
  }

  /** The button's fill colour; the same value as the background colour. */
  public void setButtonColor(int buttonColor) {
    setBackgroundColor(buttonColor);
  }

  /** The colour of the button's text. */
  public void setButtonText(int buttonTextColor) {
    setTextColor(buttonTextColor);
  }

  /** The fill colour of the (positive) submit button; the same value as the background colour. */
  public void setPositiveButtonColor(int positiveButtonColor) {
    setBackgroundColor(positiveButtonColor);
  }

  /** The text colour of the (positive) submit button. */
  public void setPositiveButtonTextColor(int positiveButtonTextColor) {
    setTextColor(positiveButtonTextColor);
  }

  public int getStrokeColor() {
    return mStrokeColor;
  }

  @NonNull
  public static FooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FooterButtonBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.footer_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public int getTextColor() {
    return mTextColor;
  }

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  public int getIconColor() {
    return mIconColor;
  }

  public int getRippleColor() {
    return mRippleColor;
  }
}
