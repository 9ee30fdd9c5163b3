/*
 * Holds an icon button item's button, header and message texts, root layout, two labels and the
 * separator between them, passed in once by a subclass constructor. It declares no bindable
 * variables. The static bind passes the view to DataBindingUtil, which returns the binding for the
 * view's layout.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemIconButtonBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class IconButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton actionButton;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView primaryLabel;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView secondaryLabel;

  @NonNull
  public final android.view.View labelSeparator;

  /**
   * Stores the arguments as given and checks none of them, so a subclass must pass the views its
   * layout really holds.
   */
  protected IconButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageButton actionButton,
      com.zennetec.sdk.mam.ui.views.TextView headerText,
      com.zennetec.sdk.mam.ui.views.TextView messageText,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.zennetec.sdk.mam.ui.views.TextView primaryLabel,
      com.zennetec.sdk.mam.ui.views.TextView secondaryLabel,
      android.view.View labelSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.labelSeparator = labelSeparator;
  }

  @androidx.annotation.NonNull
  public static IconButtonBindingBase bind(@androidx.annotation.NonNull View view) {
    // Returns the binding already attached to the view when there is one, so repeated calls give
    // the same instance. The cast to this type comes from the generic return.
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
