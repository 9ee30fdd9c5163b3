package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FrameBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class FrameBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameContainer;

  protected FrameBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
