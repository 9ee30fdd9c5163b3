/*
 * Holds the seven non-null views of the thumbnail row layout and inflates that layout through
 * ViewDataBinding. The constructor is the only place the final fields are set. Both inflate
 * overloads funnel into inflateInternal with LayoutIds.thumbnail, and the three-argument one
 * passes DataBindingUtil's default component. No bindable variables are declared.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class ThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final SixteenByNineFrameLayout videoContainer;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final NowImageView iconView;

  @NonNull
  public final AppCompatImageView actionView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Stores the views in parameter order after passing the component, root and observed-field count
   * to the base constructor. leftLayout and rightLayout share a type, so a subclass that swapped
   * them would still compile.
   */
  protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SixteenByNineFrameLayout videoContainer, ImageView thumbImage,
      NowImageView iconView, AppCompatImageView actionView, LinearLayout leftLayout,
      LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.videoContainer = videoContainer;
    this.thumbImage = thumbImage;
    this.iconView = iconView;
    this.actionView = actionView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.thumbnail under root, attaching it only when attachToRoot is true, and
    // returns the binding typed as ThumbnailBinding.
    return ViewDataBinding.<ThumbnailBinding>inflateInternal(inflater, LayoutIds.thumbnail, root, attachToRoot, component);
  }
}
