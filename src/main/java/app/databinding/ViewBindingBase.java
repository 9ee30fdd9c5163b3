/*
 * Abstract data binding for a navigation screen layout. It holds ten views, among them the switch,
 * the offline banner, the scroll view and the navigation view and list, plus a nested
 * ScreenHeaderBinding for the toolbar. Two LiveData variables, theme colours as state and a
 * Boolean as status, are set through abstract setters that a subclass implements. The getters
 * return the stored fields, and every view and the toolbar binding are given to the constructor.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;

/**
 * Base of NavigationScreenBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchView;

  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navigationView;

  /**
   * A child binding rather than a view: reach the toolbar's views through its own fields and its
   * getRoot.
   */
  @NonNull
  public final ScreenHeaderBinding toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navigationContainer;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView captionView;

  @NonNull
  public final android.widget.LinearLayout navigationList;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  @Bindable
  protected LiveData<ThemeColors> mState;

  /**
   * Typed Boolean, so getValue returns null until a value is set, which is distinct from false.
   */
  @Bindable
  protected LiveData<Boolean> mStatus;

  protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat switchView,
      BannerMessageView bannerView,
      android.view.View backgroundView,
      android.widget.LinearLayout contentLayout,
      android.widget.ScrollView scrollView,
      com.google.android.material.navigation.NavigationView navigationView,
      ScreenHeaderBinding toolbar,
      androidx.constraintlayout.widget.ConstraintLayout navigationContainer,
      com.zennetec.sdk.mam.ui.views.TextView captionView,
      android.widget.LinearLayout navigationList,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.bannerView = bannerView;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.navigationContainer = navigationContainer;
    this.captionView = captionView;
    this.navigationList = navigationList;
    this.subtitleView = subtitleView;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> State);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return mState;
  }

  public abstract void setStatus(@Nullable LiveData<Boolean> Status);

  @Nullable
  public LiveData<Boolean> getStatus() {
    return mStatus;
  }
}
