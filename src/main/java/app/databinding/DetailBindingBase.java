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
  public final ImageView bannerMessage;

  @NonNull
  public final BannerMessageView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView iconView;

  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final LinearLayout subtitleText;

  @NonNull
  public final ScreenHeaderBinding toolbar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected LiveData<ThemeColors> mData;

  protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerMessage,
      BannerMessageView captionText,
      ConstraintLayout contentLayout,
      TextView descriptionText,
      TextView footerText,
      ConstraintLayout headerLayout,
      TextView iconView,
      TextView rootLayout,
      LinearLayout subtitleText,
      ScreenHeaderBinding toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessage = bannerMessage;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
