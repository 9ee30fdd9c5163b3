/*
 * Holds the three views of a linear layout, a container, a divider and a title, and has no
 * bindable variables; the constructor passes the observed-field count to ViewDataBinding and then
 * stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class LinearLayoutBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final View divider;

  public final TextView title;

  protected LinearLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.title = title;
  }
}
