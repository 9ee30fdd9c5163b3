package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SingleLinearBinding: a layout whose only view is its root LinearLayout.
 */
public abstract class LiveDataObserver extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected LiveDataObserver(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
