package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of NavigationDrawerBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class NavigationDrawerBase extends ViewDataBinding {
  @NonNull
  public final BannerMessageView BindingAdapters;

  @NonNull
  public final TextView offlineBanner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View navigationView;

  @NonNull
  public final View innerToolbar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ScrollView view1;

  @NonNull
  public final NavigationView view0;

  @NonNull
  public final ScreenHeaderBinding view10;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final ScreenHeaderBinding view9;

  @Bindable
  protected LiveData<ThemeColors> state;

  @Bindable
  protected LiveData<java.lang.Boolean> visible;

  protected NavigationDrawerBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView BindingAdapters,
      TextView offlineBanner,
      ConstraintLayout contentLayout,
      SwitchCompat offlineSwitch,
      View scrollView,
      View navigationView,
      View innerToolbar,
      TextView actionText,
      LinearLayout toolbar,
      TextView footerText,
      TextView subtitleText,
      ScrollView view1,
      NavigationView view0,
      ScreenHeaderBinding view10,
      LinearLayout menuContainer,
      ScreenHeaderBinding view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.offlineBanner = offlineBanner;
    this.contentLayout = contentLayout;
    this.offlineSwitch = offlineSwitch;
    this.scrollView = scrollView;
    this.navigationView = navigationView;
    this.innerToolbar = innerToolbar;
    this.actionText = actionText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.view1 = view1;
    this.view0 = view0;
    this.view10 = view10;
    this.menuContainer = menuContainer;
    this.view9 = view9;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> State);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }

  public abstract void setVisible(@Nullable LiveData<java.lang.Boolean> Visible);

  @Nullable
  public LiveData<java.lang.Boolean> getVisible() {
    return visible;
  }
}
