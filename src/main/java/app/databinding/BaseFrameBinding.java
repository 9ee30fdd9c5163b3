package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SimpleFrameBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseFrameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frame;

  protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
