/*
 * Holds the five views and the one theme-colour variable of a status label binding, and leaves it
 * to the subclass to carry the variable to the views. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each view once in a final
 * field. setStatus is abstract, so the subclass decides when the status field is written and
 * rebound; getStatus returns that field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of StatusLabelBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView labelContainer;

  /**
   * Stays null until a setStatus implementation stores a value, and getStatus returns it as it is.
   */
  @Bindable
  protected ThemeColors status;

  protected StatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dismiss,
      TextView subtitleText,
      LinearLayout container,
      TextView titleText,
      ImageView labelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismiss = dismiss;
    this.subtitleText = subtitleText;
    this.container = container;
    this.titleText = titleText;
    this.labelContainer = labelContainer;
  }

  public abstract void setStatus(@Nullable ThemeColors Status);

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }
}
