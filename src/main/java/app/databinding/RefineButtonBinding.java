package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the refine include of the parameter screen: the button that opens the refine menu.
 */
public abstract class RefineButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton refineButton;

  protected RefineButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton refineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refineButton = refineButton;
  }
}
