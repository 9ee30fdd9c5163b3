package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ProgressCardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout BindingAdapters;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView loadingText;

  @NonNull
  public final android.widget.ImageView loadingImage;

  @NonNull
  public final android.widget.ImageView progressBar;

  @NonNull
  public final android.widget.ImageView progressCardIcon;

  @NonNull
  public final android.widget.ProgressBar view2;

  @NonNull
  public final android.widget.FrameLayout headerLayout;

  @NonNull
  public final android.widget.FrameLayout rootFrame;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView iconText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  @Bindable
  protected Boolean headerVisible;

  @Bindable
  protected ThemeColors item;

  @Bindable
  protected Boolean iconVisible;

  @Bindable
  protected Boolean progressVisible;

  @Bindable
  protected String text;

  @Bindable
  protected Boolean loading;

  protected BaseProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout BindingAdapters,
      com.zennetec.sdk.mam.ui.views.TextView loadingText,
      android.widget.ImageView loadingImage,
      android.widget.ImageView progressBar,
      android.widget.ImageView progressCardIcon,
      android.widget.ProgressBar view2,
      android.widget.FrameLayout headerLayout,
      android.widget.FrameLayout rootFrame,
      com.zennetec.sdk.mam.ui.views.TextView iconText,
      com.zennetec.sdk.mam.ui.views.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.loadingText = loadingText;
    this.loadingImage = loadingImage;
    this.progressBar = progressBar;
    this.progressCardIcon = progressCardIcon;
    this.view2 = view2;
    this.headerLayout = headerLayout;
    this.rootFrame = rootFrame;
    this.iconText = iconText;
    this.messageText = messageText;
  }

  public abstract void setHeaderVisible(@Nullable Boolean headerVisible);

  @Nullable
  public Boolean getHeaderVisible() {
    return headerVisible;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }

  public abstract void setIconVisible(@Nullable Boolean iconVisible);

  @Nullable
  public Boolean getIconVisible() {
    return iconVisible;
  }

  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  @Nullable
  public Boolean getProgressVisible() {
    return progressVisible;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }
}
