/*
 * Declares the views of a banner layout, namely an icon, a message text, a progress view and an
 * included loading-overlay binding, plus a bindable ThemeColors LiveData. A subclass implements
 * setDataState. getDataState returns the protected field, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

import app.model.ThemeColors;

public abstract class ProgressBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  @NonNull
  public final ProgressView progressView;

  /**
   * This is an included layout exposed as its own binding, so its views are reached through it.
   */
  @NonNull
  public final ScreenHeaderBinding loadingOverlay;

  @Bindable
  protected LiveData<ThemeColors> mDataState;

  protected ProgressBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, ImageView iconImage,
      com.zennetec.sdk.mam.ui.views.TextView messageText, ProgressView progressView,
      ScreenHeaderBinding loadingOverlay) {
    // _localFieldCount tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.progressView = progressView;
    this.loadingOverlay = loadingOverlay;
  }

  /**
   * An implementation must store the value into mDataState for getDataState to return it.
   */
  public abstract void setDataState(@Nullable LiveData<ThemeColors> dataState);

  @Nullable
  public LiveData<ThemeColors> getDataState() {
    return mDataState;
  }
}
