package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;

/**
 * Base of ReportSummaryBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ReportSummaryBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView BindingAdapters;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView iconView;

  @NonNull
  public final android.view.View separatorView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowView;

  @NonNull
  public final android.widget.RelativeLayout divider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @Bindable
  protected LiveData<ThemeColors> mLiveData;

  protected ReportSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView BindingAdapters,
      com.zennetec.sdk.mam.ui.views.TextView iconView,
      android.view.View separatorView,
      androidx.appcompat.widget.AppCompatImageView arrowView,
      android.widget.RelativeLayout divider,
      com.zennetec.sdk.mam.ui.views.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.iconView = iconView;
    this.separatorView = separatorView;
    this.arrowView = arrowView;
    this.divider = divider;
    this.titleView = titleView;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return mLiveData;
  }
}
