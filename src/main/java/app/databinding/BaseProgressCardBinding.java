/*
 * Abstract data-binding base for a progress card: ten views fixed by the protected constructor,
 * and six bindable variables. The variables cover theme colours, a message text and four
 * visibility or loading flags. Setters are abstract and left to a subclass, and getters return the
 * protected fields as stored. The flags are boxed Booleans, so each has three states: true, false,
 * or null before anything is set. A caller reading them must allow for null.
 */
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
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView loadingText;

  @NonNull
  public final android.widget.ImageView loadingImage;

  @NonNull
  public final android.widget.ImageView progressCardImage;

  @NonNull
  public final android.widget.ImageView progressCardIcon;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.FrameLayout rootFrame;

  @NonNull
  public final android.widget.FrameLayout progressCardFrame;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView iconText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  /**
   * Boxed rather than primitive, so getHeaderVisible returns null until a value is stored.
   * Unboxing that result straight into a boolean would throw a NullPointerException.
   */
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

  /**
   * Null until set, like the other Boolean flags here. How a null loading state is shown is
   * decided by the subclass that implements setLoading.
   */
  @Bindable
  protected Boolean loading;

  protected BaseProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout headerLayout,
      com.zennetec.sdk.mam.ui.views.TextView loadingText,
      android.widget.ImageView loadingImage,
      android.widget.ImageView progressCardImage,
      android.widget.ImageView progressCardIcon,
      android.widget.ProgressBar progressBar,
      android.widget.FrameLayout rootFrame,
      android.widget.FrameLayout progressCardFrame,
      com.zennetec.sdk.mam.ui.views.TextView iconText,
      com.zennetec.sdk.mam.ui.views.TextView messageText) {
    // ViewDataBinding is initialised with the component, root and local field count before any
    // final view field is assigned. Each field then keeps the view it was given.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.loadingText = loadingText;
    this.loadingImage = loadingImage;
    this.progressCardImage = progressCardImage;
    this.progressCardIcon = progressCardIcon;
    this.progressBar = progressBar;
    this.rootFrame = rootFrame;
    this.progressCardFrame = progressCardFrame;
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

  /**
   * Abstract, like every setter in this class: the base keeps no dirty flag and requests no rebind
   * of its own.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }
}
