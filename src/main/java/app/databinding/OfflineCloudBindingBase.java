/*
 * Abstract data binding for a layout made of a root ConstraintLayout, a CornerOfflineCloudView, an
 * image view, a FrameLayout and two text views. It declares no bindable variables, getters or
 * setters. The constructor only passes the component, root and local field count to
 * ViewDataBinding and keeps the six views in final fields, which make up its whole public surface.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of OfflineCloudBinding5: the views it binds, set once by the constructor, and its variables.
 */
public abstract class OfflineCloudBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView cloudView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final android.widget.FrameLayout view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  protected OfflineCloudBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView cloudView,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      android.widget.FrameLayout view0,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView messageText) {
    // Java requires the super call first, so the view fields are assigned only after the base
    // binding has been set up with the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cloudView = cloudView;
    this.iconImage = iconImage;
    this.view0 = view0;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
