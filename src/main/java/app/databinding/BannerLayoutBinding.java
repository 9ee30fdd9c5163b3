/*
 * Declares the views of a banner screen (a motion layout, a title and subtitle, a switch, an
 * action row and a barcode scanner area) plus three bindable inputs: a barcode scan view model, a
 * dark flag and theme colours. A subclass implements the setters and the binding logic, and the
 * static inflate methods build it from the banner layout.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.barcode.singlescan.BarcodeSingleScanViewModel;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  public final BannerMessageView bannerMessage;

  /**
   * toolbar and barcodeScannerHeader hold bindings of included layouts, not plain views.
   */
  public final ParameterInputBinding2 toolbar;

  public final MotionLayout motionLayout;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final LinearLayout actionsLayout;

  public final SwitchCompat toggle;

  public final TextView subtitleText;

  public final FragmentContainerView barcodeScannerLayout;

  /**
   * The bindable fields are protected so the subclass's setters can store into them, and the
   * getters below return them unchanged.
   */
  @Bindable
  protected BarcodeSingleScanViewModel mViewModel;

  @Bindable
  protected LiveData<Boolean> mVisible;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  public final ToolbarParameterModalBinding barcodeScannerHeader;

  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerMessage, ParameterInputBinding2 toolbar, MotionLayout motionLayout,
      ConstraintLayout contentLayout, TextView titleText, LinearLayout actionsLayout,
      SwitchCompat toggle, TextView subtitleText, FragmentContainerView barcodeScannerLayout,
      ToolbarParameterModalBinding barcodeScannerHeader) {
    // Each argument is stored as given. The subclass supplies them in this signature's order, so
    // the two must change together.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessage = bannerMessage;
    this.toolbar = toolbar;
    this.motionLayout = motionLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.toggle = toggle;
    this.subtitleText = subtitleText;
    this.barcodeScannerLayout = barcodeScannerLayout;
    this.barcodeScannerHeader = barcodeScannerHeader;
  }

  public abstract void setViewModel(BarcodeSingleScanViewModel viewModel);

  /** Whether the screen is dark: the switch is themed for it. */
  public abstract void setDark(LiveData<Boolean> dark);

  public abstract void setStatus(LiveData<ThemeColors> status);

  public static BannerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The result is cast, so the banner layout must produce a BannerLayoutBinding.
    return (BannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.banner_layout, parent, attachToParent, component);
  }

  @Nullable
  public BarcodeSingleScanViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveData<Boolean> getDark() {
    // The value read here is the one kept in mVisible.
    return mVisible;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
