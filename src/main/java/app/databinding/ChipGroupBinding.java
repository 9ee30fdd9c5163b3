/*
 * Holds final references to a ChipGroup and a HorizontalScrollView. A subclass constructor passes
 * them in once, together with the root view and the count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {
  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
  }

  public final ChipGroup chipGroup;

  public final HorizontalScrollView scrollView;
}
