/*
 * Holds the views of a video preview (a download progress button, a thumbnail, a play icon, a
 * container and a title) and a bindable VideoPreviewView.PreviewState named preview. A subclass
 * implements setPreview, and getPreview returns the stored state.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class VideoPreviewBinding extends ViewDataBinding {
  public final DownloadProgressButton downloadButton;

  public final ImageView playIcon;

  public final ConstraintLayout container;

  public final ImageView thumbnail;

  public final TextView title;

  /**
   * Assigned only by a subclass's setPreview. getPreview returns it unchanged.
   */
  @Bindable
  protected VideoPreviewView.PreviewState mPreview;

  /**
   * The thumbnail comes before the play icon in the parameter order, unlike the field
   * declarations, and each argument is assigned to the field of the same name.
   */
  protected VideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadProgressButton downloadButton, ImageView thumbnail, ImageView playIcon,
      ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.container = container;
    this.title = title;
  }

  public abstract void setPreview(VideoPreviewView.PreviewState preview);

  @Nullable
  public VideoPreviewView.PreviewState getPreview() {
    // Null until a preview state has been set.
    return mPreview;
  }
}
