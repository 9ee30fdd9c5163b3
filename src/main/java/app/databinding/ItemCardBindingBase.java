package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemCardBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ItemCardBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view5;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView captionView;

  @Bindable
  protected app.model.ThemeColors mResult;

  @Bindable
  protected java.lang.String mSubtitle;

  @Bindable
  protected int mPosition;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.Boolean mHighlighted;

  @Bindable
  protected java.lang.String mCaption;

  protected ItemCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      android.widget.ImageView icon,
      androidx.appcompat.widget.AppCompatImageView view5,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.zennetec.sdk.mam.ui.views.TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.view5 = view5;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.captionView = captionView;
  }

  public abstract void setResult(@Nullable app.model.ThemeColors Result);

  @Nullable
  public app.model.ThemeColors getResult() {
    return mResult;
  }

  public abstract void setSubtitle(@Nullable java.lang.String Subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setPosition(@Nullable int Position);

  @Nullable
  public int getPosition() {
    return mPosition;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean Highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setCaption(@Nullable java.lang.String Caption);

  @Nullable
  public java.lang.String getCaption() {
    return mCaption;
  }
}
