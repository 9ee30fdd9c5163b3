/*
 * Base for a status item binding with a background, an icon and a label fixed at construction, and
 * one variable: a LiveData of theme colours. The constructor forwards the component, root and
 * local field count to ViewDataBinding and stores the views. setStatus is abstract, so the
 * subclass decides how the LiveData is stored and observed; getStatus returns the field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of StatusItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusItemBindingBase extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Holds the LiveData itself, not its current value; it is null until set.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  protected StatusItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView,
      ImageView iconView,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
