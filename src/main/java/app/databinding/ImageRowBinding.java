/*
 * Abstract holder for a row layout's image, constraint container and title. Each is assigned once
 * in the constructor and exposed as a final public field, and there are no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ImageRowBinding extends ViewDataBinding {

  protected ImageRowBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    android.widget.ImageView icon,
    ConstraintLayout container,
    TextView title
  ) {
    super(
      _bindingComponent,
      _root,
      _localFieldCount
    );
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  public final android.widget.ImageView icon;

  public final ConstraintLayout container;

  public final TextView title;
}
