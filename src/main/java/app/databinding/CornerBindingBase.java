/*
 * Holds the five views of a cell binding: an offline cloud view, a constraint root frame, a
 * preview image, a frame and a name text. The subclass constructor hands them all in, and each is
 * kept in a final field. The class declares no variables or setters; a subclass supplies those.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of OfflineCloudBinding6: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CornerBindingBase extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final ConstraintLayout rootFrame;

  @NonNull
  public final NowImageView previewImage;

  @NonNull
  public final FrameLayout view0;

  @NonNull
  public final TextView nameText;

  protected CornerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloud,
      ConstraintLayout rootFrame,
      NowImageView previewImage,
      FrameLayout view0,
      TextView nameText) {
    // Passes the observed-field count through unchanged before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloud = offlineCloud;
    this.rootFrame = rootFrame;
    this.previewImage = previewImage;
    this.view0 = view0;
    this.nameText = nameText;
  }
}
