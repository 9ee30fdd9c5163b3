/*
 * Base binding for a report summary row. The subclass finds the icon, title, subtitle, separator,
 * arrow and divider views and passes them to the constructor, which stores them in final public
 * fields. It declares one variable, a LiveData of theme colours, whose setter is left to the
 * subclass, while getLiveData returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of report_summary_row (ReportSummaryBinding): a report row with an icon, title,
 * subtitle, separator and arrow, coloured from the bound theme LiveData.
 */
public abstract class ReportSummaryRowBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected LiveData<ThemeColors> mLiveData;

  protected ReportSummaryRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      TextView titleView,
      View separatorView,
      AppCompatImageView arrowView,
      RelativeLayout divider,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.separatorView = separatorView;
    this.arrowView = arrowView;
    this.divider = divider;
    this.subtitleView = subtitleView;
  }

  /**
   * The subclass decides whether the LiveData is observed; this base only keeps the field that
   * getLiveData reads.
   */
  public abstract void setLiveData(@Nullable LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return mLiveData;
  }
}
