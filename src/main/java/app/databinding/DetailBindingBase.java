package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of BannerDetailBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView BindingAdapters;

  @NonNull
  public final BannerMessageView ImageBindingAdapters;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout view8;

  @NonNull
  public final ScreenHeaderBinding toolbar;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected LiveData<ThemeColors> mData;

  protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView BindingAdapters,
      BannerMessageView ImageBindingAdapters,
      ConstraintLayout iconView,
      TextView bannerMessage,
      TextView captionText,
      ConstraintLayout rootLayout,
      TextView descriptionText,
      TextView footerText,
      LinearLayout view8,
      ScreenHeaderBinding toolbar,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ImageBindingAdapters = ImageBindingAdapters;
    this.iconView = iconView;
    this.bannerMessage = bannerMessage;
    this.captionText = captionText;
    this.rootLayout = rootLayout;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.view8 = view8;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
