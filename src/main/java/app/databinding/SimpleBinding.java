package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SimpleTextBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SimpleBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView textView;

  protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
