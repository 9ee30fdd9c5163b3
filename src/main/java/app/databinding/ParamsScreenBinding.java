/*
 * Declares the views of a params screen as public final fields, including two footer-button
 * bindings and one loading-overlay binding for included layouts. It also has three bindable
 * inputs: a multi-entry view model, a parameter type and a ThemeColors LiveData. Subclasses
 * implement the three setters and the binding work. Each getter only returns its protected field,
 * which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel;
import com.zennetec.mobilesky.ui.params.ParamType;

import app.model.ThemeColors;

public abstract class ParamsScreenBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final LinearLayout container;

  /**
   * A ConstraintLayout Barrier positions views against the edge of a group of views and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Both buttons are bindings of included layouts of one type, and each has its own separate
   * views.
   */
  @NonNull
  public final FooterButtonBinding primaryButton;

  @NonNull
  public final FooterButtonBinding secondaryButton;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView footerText;

  @NonNull
  public final ScreenHeaderBinding loadingOverlay;

  @Bindable
  protected MultiEntryParamViewModel mMultiEntryViewModel;

  @Bindable
  protected ParamType mParamType;

  @Bindable
  protected LiveData<ThemeColors> mDataState;

  protected ParamsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, androidx.appcompat.widget.AppCompatImageView iconImage,
      com.zennetec.sdk.mam.ui.views.TextView titleText, LinearLayout container, Barrier barrier,
      ConstraintLayout rootLayout, com.zennetec.sdk.mam.ui.views.TextView subtitleText,
      androidx.appcompat.widget.AppCompatImageView closeIcon,
      com.zennetec.sdk.mam.ui.views.TextView headerText, FragmentContainerView fragmentContainer,
      ConstraintLayout contentLayout, RecyclerView itemList, FooterButtonBinding primaryButton,
      FooterButtonBinding secondaryButton, com.zennetec.sdk.mam.ui.views.TextView footerText,
      ScreenHeaderBinding loadingOverlay) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.container = container;
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.headerText = headerText;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.loadingOverlay = loadingOverlay;
  }

  /**
   * An implementation must store the value into mMultiEntryViewModel, or getMultiEntryViewModel
   * will not see it.
   */
  public abstract void setMultiEntryViewModel(
      @Nullable MultiEntryParamViewModel multiEntryViewModel);

  /**
   * An implementation must store the value into mParamType for getParamType to return it.
   */
  public abstract void setParamType(@Nullable ParamType paramType);

  /**
   * An implementation must store the value into mDataState for getDataState to return it.
   */
  public abstract void setDataState(@Nullable LiveData<ThemeColors> dataState);

  @Nullable
  public MultiEntryParamViewModel getMultiEntryViewModel() {
    return mMultiEntryViewModel;
  }

  @Nullable
  public ParamType getParamType() {
    return mParamType;
  }

  @Nullable
  public LiveData<ThemeColors> getDataState() {
    return mDataState;
  }
}
