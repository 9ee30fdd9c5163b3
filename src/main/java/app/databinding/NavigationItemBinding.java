/*
 * Abstract base for a navigation list row. The constructor keeps the container, image and divider
 * that a subclass looked up. Four variables sit in protected fields and are set through abstract
 * setters: theme colours, title, count and an offline-disabled flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Binding base of navigation_item: a list row with an image, a title, a count and a divider.
 */
public abstract class NavigationItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NowImageView image;

  @NonNull
  public final View divider;

  @Bindable
  protected ThemeColors mThemeColors;

  @Bindable
  protected String mTitle;

  /**
   * The count is held as a String, so any number formatting happens before setCount.
   */
  @Bindable
  protected String mCount;

  /**
   * A boxed Boolean, so null is possible as well as true and false.
   */
  @Bindable
  protected Boolean mOfflineDisabled;

  /**
   * Only three views are taken; the title and the count have no view field in this base.
   */
  protected NavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NowImageView image, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.divider = divider;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setCount(@Nullable String count);

  @Nullable
  public String getCount() {
    return mCount;
  }

  public abstract void setOfflineDisabled(@Nullable Boolean offlineDisabled);

  @Nullable
  public Boolean getOfflineDisabled() {
    return mOfflineDisabled;
  }
}
