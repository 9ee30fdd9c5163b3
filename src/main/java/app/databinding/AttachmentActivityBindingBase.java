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
  public final CornerOfflineCloudView BindingAdapters;

  @NonNull
  public final DownloadFileView offlineCloudView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final View foregroundView;

  @NonNull
  public final ConstraintLayout view1;

  @Bindable
  protected LiveData<ThemeColors> colors;

  @Bindable
  protected AttachmentActivityModel activity;

  protected AttachmentActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView BindingAdapters,
      DownloadFileView offlineCloudView,
      ConstraintLayout container,
      FrameLayout backgroundView,
      View foregroundView,
      ConstraintLayout view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.offlineCloudView = offlineCloudView;
    this.container = container;
    this.backgroundView = backgroundView;
    this.foregroundView = foregroundView;
    this.view1 = view1;
  }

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
