package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ProgressBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class LoaderItemBinding extends ViewDataBinding {
  @Bindable
  protected ThemeColors status;

  protected LoaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setThemeColors(@Nullable ThemeColors Status);

  @Nullable
  public ThemeColors getThemeColors() {
    return status;
  }

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }
}
