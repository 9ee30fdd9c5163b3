/*
 * Declares the six views of an attachment activity row as final public fields, set once through
 * the constructor. It also declares two bindable variables: the theme colours as LiveData and the
 * attachment activity model. Storing the variables is left to abstract setters, while the getters
 * only return the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * Base of AttachmentActivityBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class AttachmentActivityBindingBase extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;

  @NonNull
  public final DownloadFileView downloadFileView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout foregroundView;

  @Bindable
  protected LiveData<ThemeColors> colors;

  @Bindable
  protected AttachmentActivityModel activity;

  /**
   * Takes the views already found by the concrete binding, in a fixed order. Swapping two
   * arguments of the same type, such as the two ConstraintLayouts, would still compile but would
   * bind the wrong views.
   */
  protected AttachmentActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloudView,
      DownloadFileView downloadFileView,
      ConstraintLayout container,
      FrameLayout frameLayout,
      View backgroundView,
      ConstraintLayout foregroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloudView = offlineCloudView;
    this.downloadFileView = downloadFileView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.backgroundView = backgroundView;
    this.foregroundView = foregroundView;
  }

  /**
   * Abstract. The getters return whatever an implementation has stored in colors and activity, or
   * null if it stores nothing.
   */
  public abstract void setColors(@Nullable LiveData<ThemeColors> colors);

  @Nullable
  public LiveData<ThemeColors> getColors() {
    return colors;
  }

  public abstract void setActivity(@Nullable AttachmentActivityModel activity);

  @Nullable
  public AttachmentActivityModel getActivity() {
    return activity;
  }
}
