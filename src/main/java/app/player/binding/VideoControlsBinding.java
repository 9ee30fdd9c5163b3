/*
 * Holds four non-null views of the video controls layout plus one bindable ThemeColors value, and
 * inflates that layout through ViewDataBinding. The subclass implements setViewModel and decides
 * how the colors reach the views. Both inflate overloads reach inflateInternal with
 * LayoutIds.videoControls, and the short one passes DataBindingUtil's default component.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public abstract class VideoControlsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final SuperVideoView videoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SixteenByNineFrameLayout videoContainer;

  /**
   * Nullable; setViewModel stores it, and the subclass reads it on the next rebind.
   */
  @Bindable
  protected ThemeColors mViewModel;

  /**
   * Takes the views in a fixed order; titleView and subtitleView share a type, so swapping them in
   * a subclass call would still compile.
   */
  protected VideoControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SuperVideoView videoView, TextView subtitleView,
      SixteenByNineFrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.videoView = videoView;
    this.subtitleView = subtitleView;
    this.videoContainer = videoContainer;
  }

  public abstract void setViewModel(@Nullable ThemeColors viewModel);

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoControlsBinding>inflateInternal(inflater, LayoutIds.videoControls, root, attachToRoot, component);
  }
}
