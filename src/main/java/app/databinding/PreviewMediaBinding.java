/*
 * Declares the views of a media preview screen (a zoomable image view, a video view, a container
 * and an included header binding) together with a bindable media descriptor and a LiveData of
 * ThemeColors. Subclasses implement both setters. The getters return the fields as last stored and
 * do not read the LiveData's value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.sdk.ui.views.ZoomableNowImageView;

public abstract class PreviewMediaBinding extends ViewDataBinding {
    @NonNull
    public final ZoomableNowImageView imageView;
    @NonNull
    public final VideoView videoView;
    /**
     * The included layout is exposed as its own binding object rather than as a view, so its views
     * are reached through playbackControls.
     */
    @NonNull
    public final ScreenHeaderBinding playbackControls;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected PreviewMediaActivity.PreviewMedia mMedia;
    @Bindable
    protected LiveData<ThemeColors> mData;
    protected PreviewMediaBinding(Object _bindingComponent, View _root, int _localRoot,
                                  ZoomableNowImageView imageView, VideoView videoView, LinearLayout container, ScreenHeaderBinding playbackControls) {
        super(_bindingComponent, _root, _localRoot);
        this.imageView = imageView;
        this.videoView = videoView;
        this.container = container;
        this.playbackControls = playbackControls;
    }

    public abstract void setMedia(@Nullable PreviewMediaActivity.PreviewMedia Media);

    public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public PreviewMediaActivity.PreviewMedia getMedia() {
    return mMedia;
  }

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
