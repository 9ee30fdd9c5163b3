package app.databinding;

import android.view.View;
import android.widget.ImageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cell_text, the text cell: title, value, action icon and the anchor the title's bottom
 * is constrained to when the value is empty.
 */
public abstract class CellTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View anchorView;

  protected CellTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleView, TextView valueView, ImageView iconView,
      View anchorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.anchorView = anchorView;
  }
}
