/*
 * Abstract data binding holding five views of a video preview (download button, thumbnail, preview
 * image, root layout and title) and one PreviewState variable. A subclass supplies the views
 * through the constructor and implements setPreview; getPreview returns the field as it stands.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of VideoPreviewBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class VideoBindingBase extends ViewDataBinding {
  @NonNull
  public final DownloadProgressButton downloadButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected VideoPreviewView.PreviewState preview;

  /**
   * The local field count is forwarded unchanged to ViewDataBinding, where it sizes the slots a
   * subclass can register for observed fields.
   */
  protected VideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadProgressButton downloadButton,
      ImageView thumbnail,
      ImageView previewImage,
      ConstraintLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.thumbnail = thumbnail;
    this.previewImage = previewImage;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * getPreview returns only what the implementation stores in preview; this base never assigns it.
   */
  public abstract void setPreview(@Nullable VideoPreviewView.PreviewState Preview);

  @Nullable
  public VideoPreviewView.PreviewState getPreview() {
    return preview;
  }
}
