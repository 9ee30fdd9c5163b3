/*
 * Abstract data binding holding an image, the video view, a container and a nested binding, plus
 * one ThemeColors variable that a subclass handles through setItem. The variable is a plain value,
 * not a LiveData, so it changes only when setItem is called again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.views.PlayVideoView;

/**
 * Base of PlayVideoBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayVideoView videoView;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding, not a view, passed in by the subclass and never created here.
   */
  @NonNull
  public final ItemViewModel includedBinding;

  @Bindable
  protected ThemeColors item;

  protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      PlayVideoView videoView,
      FrameLayout container,
      ItemViewModel includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.videoView = videoView;
    this.container = container;
    this.includedBinding = includedBinding;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
