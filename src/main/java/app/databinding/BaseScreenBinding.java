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
  public final ImageView BindingAdapters;

  @NonNull
  public final BaseTextPairBinding mboundView28;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ProgressBar bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final View bgView3;

  @NonNull
  public final View metricBlock1;

  @NonNull
  public final ConstraintLayout metricBlock2;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ConstraintLayout mboundView23;

  @NonNull
  public final LinearLayout mboundView24;

  @NonNull
  public final LinearLayout mboundView25;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ScreenHeaderBinding view23;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final BaseTextPairBinding view24;

  @NonNull
  public final BaseTextPairBinding view25;

  @Bindable
  protected LiveData<ThemeColors> status;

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
      ImageView BindingAdapters,
      BaseTextPairBinding mboundView28,
      AppCompatButton primaryButton,
      ProgressBar bgView1,
      View bgView2,
      View bgView3,
      View metricBlock1,
      ConstraintLayout metricBlock2,
      ConstraintLayout iconView,
      ConstraintLayout mboundView23,
      LinearLayout mboundView24,
      LinearLayout mboundView25,
      ImageView secondaryIcon,
      ImageView primaryIcon,
      ScreenHeaderBinding view23,
      TextView titleView,
      TextView subtitleView,
      TextView captionView,
      BaseTextPairBinding view24,
      BaseTextPairBinding view25) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.mboundView28 = mboundView28;
    this.primaryButton = primaryButton;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.bgView3 = bgView3;
    this.metricBlock1 = metricBlock1;
    this.metricBlock2 = metricBlock2;
    this.iconView = iconView;
    this.mboundView23 = mboundView23;
    this.mboundView24 = mboundView24;
    this.mboundView25 = mboundView25;
    this.secondaryIcon = secondaryIcon;
    this.primaryIcon = primaryIcon;
    this.view23 = view23;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.view24 = view24;
    this.view25 = view25;
  }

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
