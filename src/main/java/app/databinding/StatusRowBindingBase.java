/*
 * Base for a status row binding: a row background, a status icon and a status text fixed at
 * construction, plus one LiveData variable of theme colours. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then stores each view. setStatus is
 * abstract, leaving storing and rebinding to the subclass; getStatus returns the stored field.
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
 * Base of StatusRowBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusRowBindingBase extends ViewDataBinding {
  @NonNull
  public final View rowBackground;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  /**
   * The LiveData reference, not a colour snapshot; it is null until a subclass setter stores it.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  protected StatusRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View rowBackground,
      ImageView statusIcon,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowBackground = rowBackground;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
