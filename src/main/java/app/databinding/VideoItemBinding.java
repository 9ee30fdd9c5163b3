/*
 * Base for a video item binding that exposes a cover image, a video view, a container and a nested
 * header row binding as public final fields, each assigned once in the constructor. A theme
 * colours value lives in a bindable field that subclasses set through the abstract setData and
 * that getData reads back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final app.databinding.HeaderRowBinding header;
    @NonNull
    public final android.widget.FrameLayout mainContainer;
    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.PlayVideoView videoView;
    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coverView
        , com.zennetec.mobilesky.ui.core.views.PlayVideoView videoView
        , android.widget.FrameLayout mainContainer
        , app.databinding.HeaderRowBinding header
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                    this.coverView = coverView;
                    this.videoView = videoView;
                    this.mainContainer = mainContainer;
                    this.header = header;
    }
    public abstract void setData(@Nullable app.model.ThemeColors data);
    @Bindable
    protected app.model.ThemeColors mData;

  /**
   * Returns null until a value has been assigned.
   */
  @Nullable
  public app.model.ThemeColors getData() {
    return mData;
  }
}
