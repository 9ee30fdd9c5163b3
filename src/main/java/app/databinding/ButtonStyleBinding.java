/*
 * Abstract data-binding base for a layout holding one AppCompatButton, exposing bindable styling
 * values (stroke, text and background colors, corner radius, icon and label resource ids, an
 * enabled flag) plus a LiveData of ThemeColors. Subclasses implement the abstract setters; the
 * getters here only read back the protected m-fields. The two concrete mutators differ:
 * setStateData just stores the LiveData reference, and setupItemTitle writes text straight onto
 * the button outside any binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonStyleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @Bindable
  protected int mStrokeColor;

  @Bindable
  protected int mTextColor;

  @Bindable
  protected int mBackgroundColor;

  @Bindable
  protected int mCornerRadius;

  @Bindable
  protected int mIconRes;

  /**
   * Boxed rather than primitive, so it can hold null, and getEnabled returns null until a value is
   * stored.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected int mLabelRes;

  // The segment button's theme (ReferenceListInputViewHolder's header segment).
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStateData;

  /**
   * The local field count is handed unchanged to ViewDataBinding, and the button is kept as a
   * final public field for callers.
   */
  protected ButtonStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setStrokeColor(int strokeColor);

  public abstract void setTextColor(int textColor);

  public abstract void setBackgroundColor(int backgroundColor);

  public abstract void setCornerRadius(int cornerRadius);

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setIconRes(int iconRes);

  public abstract void setLabelRes(int labelRes);

  public int getStrokeColor() {
    return mStrokeColor;
  }

  public int getTextColor() {
    return mTextColor;
  }

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  public int getCornerRadius() {
    return mCornerRadius;
  }

  public int getIconRes() {
    return mIconRes;
  }

  public int getLabelRes() {
    return mLabelRes;
  }

  /**
   * Only assigns the field; this method itself sends no property-change notification and requests
   * no rebind.
   */
  public void setStateData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> stateData) {
    this.mStateData = stateData;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStateData() {
    return mStateData;
  }

  /** Shows the segment's title on its button. */
  public void setupItemTitle(@Nullable String title) {
    // Goes directly to the view, so a null title shows empty text and no bindable field records
    // the value.
    button.setText(title);
  }
}
