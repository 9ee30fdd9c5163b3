/*
 * Abstract base for the navigation drawer binding. A subclass looks up the drawer's views and
 * passes them all to the constructor, which keeps them in final fields. These include an offline
 * banner and switch, three dividers, a scroll view with content and menu containers, and two
 * included screen header bindings. Two LiveData variables, a theme and a visibility flag, sit in
 * protected fields. Their setters are abstract and the getters only return the fields.
 */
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
  public final BannerMessageView offlineBanner;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout drawerHeader;

  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Both headers are bindings of included layouts, handed in already built rather than as bare
   * views.
   */
  @NonNull
  public final ScreenHeaderBinding innerToolbar;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final ScreenHeaderBinding toolbar;

  @Bindable
  protected LiveData<ThemeColors> state;

  /**
   * A LiveData of boxed Boolean, so its value may be null as well as true or false.
   */
  @Bindable
  protected LiveData<java.lang.Boolean> visible;

  /**
   * Takes sixteen views in a fixed order. Several share a type: four TextViews, three divider
   * Views, two LinearLayouts and two header bindings. Misordered arguments among these still
   * compile.
   */
  protected NavigationDrawerBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView offlineBanner,
      TextView actionText,
      ConstraintLayout drawerHeader,
      SwitchCompat offlineSwitch,
      View dividerBottom,
      View dividerMiddle,
      View dividerTop,
      TextView footerText,
      LinearLayout contentLayout,
      TextView subtitleText,
      TextView titleText,
      ScrollView scrollView,
      NavigationView navigationView,
      ScreenHeaderBinding innerToolbar,
      LinearLayout menuContainer,
      ScreenHeaderBinding toolbar) {
    // _localFieldCount sizes the base class's table of observed fields that the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineBanner = offlineBanner;
    this.actionText = actionText;
    this.drawerHeader = drawerHeader;
    this.offlineSwitch = offlineSwitch;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.navigationView = navigationView;
    this.innerToolbar = innerToolbar;
    this.menuContainer = menuContainer;
    this.toolbar = toolbar;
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
