/*
 * Declares the views of a profile screen and its three bindable inputs: a settings view model, a
 * visibility flag and theme colours. The views cover a header with logo, name, email and avatar, a
 * banner, a Compose area, a switch, seven icon rows, button and footer areas, a scroll view, a
 * navigation view and an included toolbar binding. A subclass implements the three setters and the
 * binding logic, and the static inflate methods create it from the profile layout.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.favorites.SettingsViewModel;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class ProfileBinding extends ViewDataBinding {
  public final NowImageView logoImage;

  public final ConstraintLayout headerLayout;

  public final TextView nameText;

  public final ImageView avatarImage;

  public final BannerMessageView bannerMessage;

  /**
   * A ComposeView lets this view tree host Jetpack Compose content.
   */
  public final ComposeView composeView;

  public final ConstraintLayout contentLayout;

  public final TextView emailText;

  public final LinearLayout actionsLayout;

  public final SwitchCompat toggle;

  public final TextView label1Text;

  public final TextView label2Text;

  public final NowImageView icon1;

  public final TextView text3;

  public final ConstraintLayout row1Layout;

  public final NowImageView icon2;

  public final ConstraintLayout row2Layout;

  public final TextView text4;

  public final LinearLayout buttonsLayout;

  public final ConstraintLayout footerLayout;

  public final ScrollView scrollView;

  public final NavigationView navigationView;

  public final NowImageView icon3;

  public final ConstraintLayout row3Layout;

  public final TextView text5;

  public final NowImageView icon4;

  public final ConstraintLayout row4Layout;

  public final TextView text6;

  public final NowImageView icon5;

  public final ConstraintLayout row5Layout;

  public final TextView text7;

  public final TextView text8;

  /**
   * Holds the binding of an included layout, not a view.
   */
  public final ScreenHeaderBinding toolbarBinding;

  public final NowImageView icon6;

  public final ConstraintLayout row6Layout;

  public final TextView text9;

  public final TextView text10;

  public final NowImageView icon7;

  public final ConstraintLayout row7Layout;

  public final TextView text11;

  public final TextView text12;

  /**
   * The bindable fields are protected so the subclass's setters can store into them, and the
   * getters below return them as stored.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  @Bindable
  protected LiveData<Boolean> mVisible;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NowImageView logoImage, ConstraintLayout headerLayout, TextView nameText,
      ImageView avatarImage, BannerMessageView bannerMessage, ComposeView composeView,
      ConstraintLayout contentLayout, TextView emailText, LinearLayout actionsLayout,
      SwitchCompat toggle, TextView label1Text, TextView label2Text, NowImageView icon1,
      TextView text3, ConstraintLayout row1Layout, NowImageView icon2, ConstraintLayout row2Layout,
      TextView text4, LinearLayout buttonsLayout, ConstraintLayout footerLayout, ScrollView scrollView,
      NavigationView navigationView, NowImageView icon3, ConstraintLayout row3Layout, TextView text5,
      NowImageView icon4, ConstraintLayout row4Layout, TextView text6, NowImageView icon5,
      ConstraintLayout row5Layout, TextView text7, TextView text8, ScreenHeaderBinding toolbarBinding,
      NowImageView icon6, ConstraintLayout row6Layout, TextView text9, TextView text10,
      NowImageView icon7, ConstraintLayout row7Layout, TextView text11, TextView text12) {
    // Views are stored exactly as passed, in an order fixed by this signature that must match the
    // subclass's call. Many neighbouring arguments share a type, so a swap would still compile and
    // only show up as wrong views at run time.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.bannerMessage = bannerMessage;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.emailText = emailText;
    this.actionsLayout = actionsLayout;
    this.toggle = toggle;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.icon1 = icon1;
    this.text3 = text3;
    this.row1Layout = row1Layout;
    this.icon2 = icon2;
    this.row2Layout = row2Layout;
    this.text4 = text4;
    this.buttonsLayout = buttonsLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.navigationView = navigationView;
    this.icon3 = icon3;
    this.row3Layout = row3Layout;
    this.text5 = text5;
    this.icon4 = icon4;
    this.row4Layout = row4Layout;
    this.text6 = text6;
    this.icon5 = icon5;
    this.row5Layout = row5Layout;
    this.text7 = text7;
    this.text8 = text8;
    this.toolbarBinding = toolbarBinding;
    this.icon6 = icon6;
    this.row6Layout = row6Layout;
    this.text9 = text9;
    this.text10 = text10;
    this.icon7 = icon7;
    this.row7Layout = row7Layout;
    this.text11 = text11;
    this.text12 = text12;
  }

  /**
   * Left to the subclass, which decides how each input reaches the views.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);

  public abstract void setVisible(LiveData<Boolean> visible);

  public abstract void setStatus(LiveData<ThemeColors> status);

  public static ProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast assumes the profile layout produces a ProfileBinding.
    return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.profile_layout, parent, attachToParent, component);
  }

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveData<Boolean> getVisible() {
    return mVisible;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
