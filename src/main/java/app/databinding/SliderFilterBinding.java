/*
 * Abstract base for a slider filter row. It holds the root and container layouts, an accent
 * background view, a range seek bar and two text views, plus three bindable fields: a label, the
 * SliderFilter and the theme colors.
 */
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

public abstract class SliderFilterBinding extends ViewDataBinding {
  @Bindable
  protected String mLabel;

  @Bindable
  protected SliderFilter mFilter;

  @Bindable
  protected ThemeColors mItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View accentBackground;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  protected SliderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View accentBackground, RangeSeekBar rangeSeekBar, TextView rangeText,
      TextView titleText, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.accentBackground = accentBackground;
    this.rangeSeekBar = rangeSeekBar;
    this.rangeText = rangeText;
    this.titleText = titleText;
    this.container = container;
  }

  /**
   * The setters are abstract. The getters below return only the stored fields, which stay null
   * until an implementation writes them.
   */
  public abstract void setFilter(@Nullable SliderFilter filter);

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public SliderFilter getFilter() {
    return mFilter;
  }

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }
}
