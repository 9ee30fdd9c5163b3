/*
 * Abstract data-binding base for a screen with a banner, two constraint groups and several text
 * views. All eleven are handed in by the generated subclass and kept in final fields. Its single
 * bindable variable is a LiveData of ThemeColors, written through an abstract setter and read back
 * by getData, null until set.
 */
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
  public final ImageView iconView;

  /**
   * A custom view class rather than a plain framework widget. It is stored like the others, with
   * no setup done here.
   */
  @NonNull
  public final BannerMessageView bannerMessage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding for an included header layout, so its views are reached through toolbar
   * rather than as fields of this class.
   */
  @NonNull
  public final ScreenHeaderBinding toolbar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected LiveData<ThemeColors> mData;

  /**
   * No lookups by id happen here; every view comes from the subclass, so a field is null only if
   * the subclass passes null.
   */
  protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      BannerMessageView bannerMessage,
      ConstraintLayout contentLayout,
      TextView captionText,
      TextView descriptionText,
      ConstraintLayout headerLayout,
      TextView footerText,
      TextView subtitleText,
      LinearLayout rootLayout,
      ScreenHeaderBinding toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.bannerMessage = bannerMessage;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
    this.headerLayout = headerLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * The subclass implements this. getData returns mData, so the two agree only when that
   * implementation writes mData.
   */
  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
