package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the alert include of the parameter screen: the button that opens the screen's alerts.
 */
public abstract class AlertButtonBinding extends ViewDataBinding {
  @NonNull
  public final View alertButton;

  protected AlertButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alertButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertButton = alertButton;
  }
}
