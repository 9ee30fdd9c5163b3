package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Base binding of dount_category_filter, the donut chart's category chips included in the charts
 * dashboard; no variables are declared.
 */
public abstract class DonutCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  protected DonutCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }
}
