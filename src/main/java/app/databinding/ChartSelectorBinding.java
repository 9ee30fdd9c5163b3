package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of chart_selector, a row of chart selectors (the range and legend selectors of
 * the charts dashboard) inside one container; no variables are declared.
 */
public abstract class ChartSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected ChartSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
