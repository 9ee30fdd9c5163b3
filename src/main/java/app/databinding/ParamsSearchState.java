/*
 * Holds seven views as final fields, filled once by the protected constructor: a cloud view, an
 * icon, a title and a subtitle, a content layout, and two frames. No bindable variables are
 * declared, so a subclass supplies only the views and its own binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of OfflineCloudBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ParamsSearchState extends ViewDataBinding {
  /**
   * The NonNull annotations on these fields are not enforced here; the constructor stores whatever
   * it is given.
   */
  @NonNull
  public final CornerOfflineCloudView cloudView;

  @NonNull
  public final AppCompatImageView offlineIcon;

  @NonNull
  public final FrameLayout view0;

  @NonNull
  public final ConstraintLayout offlineContentLayout;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final TextView offlineSubtitle;

  @NonNull
  public final FrameLayout offlineFrame;

  /**
   * Hands the component, root and local field count to ViewDataBinding first; the views come after
   * them, in field order, and the two FrameLayout arguments share a type, so swapping them would
   * still compile.
   */
  protected ParamsSearchState(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView cloudView,
      AppCompatImageView offlineIcon,
      FrameLayout view0,
      ConstraintLayout offlineContentLayout,
      TextView offlineTitle,
      TextView offlineSubtitle,
      FrameLayout offlineFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudView = cloudView;
    this.offlineIcon = offlineIcon;
    this.view0 = view0;
    this.offlineContentLayout = offlineContentLayout;
    this.offlineTitle = offlineTitle;
    this.offlineSubtitle = offlineSubtitle;
    this.offlineFrame = offlineFrame;
  }
}
