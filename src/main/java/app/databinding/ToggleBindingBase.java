/*
 * Declares the data-binding base of a toggle row: two linear layouts, a toggle button, an icon and
 * a title text view, each assigned once in the constructor and public to callers. It declares no
 * bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

/**
 * Base of ToggleRowBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ToggleBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout toggleRow;

  @NonNull
  public final LinearLayout J;

  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in this order: toggleRow, J, toggle, icon, title. The
   * parameters K2, g4 and k6 become toggle, icon and title.
   */
  protected ToggleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toggleRow,
      LinearLayout J,
      ToggleButton K2,
      IconView g4,
      TextView k6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleRow = toggleRow;
    this.J = J;
    this.toggle = K2;
    this.icon = g4;
    this.title = k6;
  }
}
