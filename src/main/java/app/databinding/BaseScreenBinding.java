/*
 * Abstract data-binding base for a metrics screen with twenty bound fields and eleven bindable
 * variables. Four of the fields are nested bindings for included layouts: three
 * BaseTextPairBinding and one ScreenHeaderBinding. Two variables are LiveData, a theme status and
 * a refreshing flag, and the other nine are plain strings. All setters are abstract, so storing a
 * value and updating views belong to a subclass. Each getter returns the protected field as it
 * stands, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of NetworkMetricsBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView secondaryIcon;

  /**
   * A nested binding for an included layout, not a View. Its own variables go through its own
   * setters (title, valueModel, subtitle), and its root view is reached with getRoot().
   */
  @NonNull
  public final BaseTextPairBinding mboundView28;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ProgressBar metricsProgress;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final View bgView3;

  @NonNull
  public final ConstraintLayout metricRowContainerFirst;

  @NonNull
  public final ConstraintLayout metricRowContainerSecond;

  @NonNull
  public final ConstraintLayout metricRowContainerThird;

  @NonNull
  public final LinearLayout metricBlock1;

  @NonNull
  public final LinearLayout metricBlock2;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView primaryIcon;

  /**
   * Nested binding for the included screen header; like the text-pair bindings, it is a
   * ViewDataBinding in its own right.
   */
  @NonNull
  public final ScreenHeaderBinding mboundView23;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final BaseTextPairBinding mboundView24;

  @NonNull
  public final BaseTextPairBinding mboundView25;

  /**
   * The LiveData holder is stored, not its value: getStatus returns the holder, whose current
   * value may still be null even when the holder is set.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  /**
   * Reading this holder yields a boxed Boolean that can be null, so it must be checked before
   * unboxing.
   */
  @Bindable
  protected LiveData<Boolean> refreshing;

  @Bindable
  protected String metricLabel;

  @Bindable
  protected String metricValue;

  @Bindable
  protected String footerText;

  @Bindable
  protected String headerText;

  @Bindable
  protected String titleText;

  @Bindable
  protected String noteText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String detailText;

  @Bindable
  protected String caption;

  protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView secondaryIcon,
      BaseTextPairBinding mboundView28,
      AppCompatButton primaryButton,
      ProgressBar metricsProgress,
      View bgView1,
      View bgView2,
      View bgView3,
      ConstraintLayout metricRowContainerFirst,
      ConstraintLayout metricRowContainerSecond,
      ConstraintLayout metricRowContainerThird,
      LinearLayout metricBlock1,
      LinearLayout metricBlock2,
      ImageView iconView,
      ImageView primaryIcon,
      ScreenHeaderBinding mboundView23,
      TextView titleView,
      TextView subtitleView,
      TextView captionView,
      BaseTextPairBinding mboundView24,
      BaseTextPairBinding mboundView25) {
    // The superclass is set up first. After that, the twenty fields are assigned in the order the
    // constructor's parameters are declared, and none of them can change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryIcon = secondaryIcon;
    this.mboundView28 = mboundView28;
    this.primaryButton = primaryButton;
    this.metricsProgress = metricsProgress;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.bgView3 = bgView3;
    this.metricRowContainerFirst = metricRowContainerFirst;
    this.metricRowContainerSecond = metricRowContainerSecond;
    this.metricRowContainerThird = metricRowContainerThird;
    this.metricBlock1 = metricBlock1;
    this.metricBlock2 = metricBlock2;
    this.iconView = iconView;
    this.primaryIcon = primaryIcon;
    this.mboundView23 = mboundView23;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.mboundView24 = mboundView24;
    this.mboundView25 = mboundView25;
  }

  /**
   * Implemented by a subclass. Nothing in this base marks the binding dirty, so any rebind after a
   * change depends on that implementation.
   */
  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  public abstract void setRefreshing(@Nullable LiveData<Boolean> Refreshing);

  @Nullable
  public LiveData<Boolean> getRefreshing() {
    return refreshing;
  }

  public abstract void setMetricLabel(@Nullable String MetricLabel);

  @Nullable
  public String getMetricLabel() {
    return metricLabel;
  }

  public abstract void setMetricValue(@Nullable String MetricValue);

  @Nullable
  public String getMetricValue() {
    return metricValue;
  }

  public abstract void setFooterText(@Nullable String FooterText);

  @Nullable
  public String getFooterText() {
    return footerText;
  }

  public abstract void setHeaderText(@Nullable String HeaderText);

  @Nullable
  public String getHeaderText() {
    return headerText;
  }

  public abstract void setTitleText(@Nullable String TitleText);

  @Nullable
  public String getTitleText() {
    return titleText;
  }

  public abstract void setNoteText(@Nullable String NoteText);

  @Nullable
  public String getNoteText() {
    return noteText;
  }

  public abstract void setSubtitle(@Nullable String Subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setDetailText(@Nullable String DetailText);

  @Nullable
  public String getDetailText() {
    return detailText;
  }

  public abstract void setCaption(@Nullable String Caption);

  @Nullable
  public String getCaption() {
    return caption;
  }
}
