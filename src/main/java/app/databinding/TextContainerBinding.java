/*
 * Abstract holder that keeps a title view and its LinearLayout container, both passed in by a
 * subclass constructor, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TextContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleView;

  protected TextContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
  }
}
