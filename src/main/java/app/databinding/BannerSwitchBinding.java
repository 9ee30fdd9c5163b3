/*
 * Declares the typed view fields and bindable variables of the banner_switch layout, and leaves
 * the binding work to a concrete subclass. The static inflate methods go through
 * ViewDataBinding.inflateInternal, which builds that subclass and passes the located views to the
 * protected constructor. Callers then supply a view model and two LiveData sources through the
 * abstract setters. Only the view model has a getter here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class BannerSwitchBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  /**
   * Held as a ParameterInputBinding2 object rather than a View, so its child views are reached
   * through that object's own fields.
   */
  @NonNull
  public final ParameterInputBinding2 includedView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @Bindable
  protected BarcodeSingleScanViewModel viewModel;

  /**
   * Wrapping the colours in LiveData lets the binding follow later value changes, not only the
   * object given at set time. Its setter is setState, not setStateData.
   */
  @Bindable
  protected LiveData<ThemeColors> stateData;

  /**
   * Set through setEnabled, which takes this LiveData variable, not a flag on a view.
   */
  @Bindable
  protected LiveData<Boolean> enabledData;

  /**
   * Receives views already found in the inflated layout. _localFieldCount tells ViewDataBinding
   * how many observed fields, such as LiveData, to reserve slots for.
   */
  protected BannerSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, ParameterInputBinding2 includedView,
      MotionLayout motionLayout, ConstraintLayout container, TextView titleView,
      LinearLayout listLayout, SwitchCompat switchView, TextView footerView,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.includedView = includedView;
    this.motionLayout = motionLayout;
    this.container = container;
    this.titleView = titleView;
    this.listLayout = listLayout;
    this.switchView = switchView;
    this.footerView = footerView;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable BarcodeSingleScanViewModel viewModel);

  public abstract void setState(@Nullable LiveData<ThemeColors> stateData);

  public abstract void setEnabled(@Nullable LiveData<Boolean> enabledData);

  @NonNull
  public static BannerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static BannerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise a non-null root
    // only supplies layout parameters.
    return ViewDataBinding.<BannerSwitchBinding>inflateInternal(inflater, ResourceIdsMain.banner_switch, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public BarcodeSingleScanViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before it is called.
    return viewModel;
  }
}
