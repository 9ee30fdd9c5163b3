/*
 * Declares the views of an offline banner: a cloud view, a linear content layout, a frame
 * container and a title. It also holds one bindable theme-colors variable that a subclass applies
 * through setViewModel. The views are fixed at construction, and the theme is read back with
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class OfflineBannerBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleView;

  /**
   * Protected so a subclass can store it. getViewModel returns it as is, which may be null.
   */
  @Bindable
  protected ThemeColors viewModel;

  protected OfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloudView, LinearLayout contentLayout,
      FrameLayout frameContainer, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloudView = offlineCloudView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable ThemeColors viewModel);

  @Nullable
  public ThemeColors getViewModel() {
    return viewModel;
  }
}
