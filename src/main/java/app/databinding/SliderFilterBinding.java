package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.jaygoo.widget.RangeSeekBar;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;

/**
 * Declares label, filter and theme variables for a range slider row, with min and max value
 * labels.
 */
public abstract class SliderFilterBinding extends ViewDataBinding {
  @Bindable
  protected String mLabel;

  @Bindable
  protected SliderFilter mFilter;

  @Bindable
  protected ThemeColors mItem;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final ConstraintLayout container;

  protected SliderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View divider, RangeSeekBar rangeSeekBar, TextView minValue,
      TextView maxValue, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.rangeSeekBar = rangeSeekBar;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.container = container;
  }

  public abstract void setFilter(@Nullable SliderFilter filter);

  public abstract void setItem(@Nullable ThemeColors item);
}
