/*
 * Holds the single button, fixed at construction, and the theme variable that a subclass sets
 * through setItem; getItem returns the protected field as that subclass stored it, or null before
 * any call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ButtonBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected ThemeColors item;

  protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
