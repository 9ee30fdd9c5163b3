/*
 * Holds typed, non-null references to seven views of the player overlay layout and inflates that
 * layout through the data binding base class. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with LayoutIds.playerOverlay, and the three-argument form
 * supplies DataBindingUtil's default component. The view fields are final and set only by the
 * constructor, so a subclass has to supply every view there.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SuperVideoView videoView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SixteenByNineFrameLayout videoContainer;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, where the count sizes
   * the table of fields the base class can track, then stores each view.
   */
  protected PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, SuperVideoView videoView, LinearLayout leftLayout,
      ConstraintLayout rootLayout, SixteenByNineFrameLayout videoContainer,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.videoView = videoView;
    this.leftLayout = leftLayout;
    this.rootLayout = rootLayout;
    this.videoContainer = videoContainer;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding typed as PlayerOverlayBinding.
    return ViewDataBinding.<PlayerOverlayBinding>inflateInternal(inflater, LayoutIds.playerOverlay, root, attachToRoot, component);
  }
}
