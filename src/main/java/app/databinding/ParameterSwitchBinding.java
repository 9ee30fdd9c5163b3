/*
 * Binds a switch row with an included barcode item. The theme LiveData, the enabled LiveData and a
 * scan view model are set through setVariable or typed setters, and the view model's scan-state
 * flow is observed while binding. Each change sets a dirty bit. executeBindings snapshots the
 * bits, re-reads only what they cover, colors the banner, background, title, footer and switch,
 * hands the scanned barcode item to the included binding and sets the switch's checked state from
 * the view model. The included binding is invalidated, given the lifecycle owner and executed
 * together with this one, and switch clicks and toggles are forwarded to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import barcode.BarcodeItem;
import app.ui2.CheckedChangedBinding;
import app.ui2.ClickBinding;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import kotlinx.coroutines.flow.StateFlow;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.barcode.singlescan.BarcodeSingleScanViewModel;
import app.barcode.singlescan.SingleScanViewState;

public class ParameterSwitchBinding extends BannerSwitchBinding
    implements CheckedChangedBinding.CheckedChangeHandler, ClickBinding.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has nine slots. The root, at layout index 0, holds one include, which is bound
    // into slot 5 and later cast to ParameterInputBinding2. Slots 6 to 8 are filled by id.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"parameter_barcode_item"},
            new int[] {5},
            new int[] {ResourceIdsMain.parameter_barcode_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.content_layout, 6);
    sViewsWithIds.put(IdResources.text_layout, 7);
    sViewsWithIds.put(IdResources.fragment_container, 8);
  }
  @NonNull
  private final CompoundButton.OnCheckedChangeListener mCallback6;

  @NonNull
  private final View.OnClickListener mCallback5;

  private long mDirtyFlags = -1L;

  public ParameterSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ParameterSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 4 covers slots 0 and 1 for the LiveData, slot 2 for the scan-state flow
    // and slot 3 for the included binding, matching the cases in onFieldChange.
    super(bindingComponent, root, 4
        , (BannerMessageView) bindings[1]
        , (ParameterInputBinding2) bindings[5]
        , (MotionLayout) bindings[0]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[7]
        , (SwitchCompat) bindings[4]
        , (TextView) bindings[2]
        , (FragmentContainerView) bindings[8]
        );
    this.bannerView.setTag(null);
    this.footerView.setTag(null);
    this.motionLayout.setTag(null);
    // Instead of clearing a tag, the included binding is linked to this one, so its rebind
    // requests go through this binding.
    setContainedBinding(this.includedView);
    this.switchView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    mCallback6 = new CheckedChangedBinding(this, 2);
    mCallback5 = new ClickBinding(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the invalidate-all bit is set here, and the included binding is invalidated too, so
        // both redo every branch on the next pass.
        mDirtyFlags = 0x20L;
    }
    includedView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work is reported when either this binding or the included one is dirty.
    if (includedView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An id other than these three returns false and changes nothing.
    if (184 == variableId) {
      setState((LiveData<ThemeColors>) variable);
    }
    else if (69 == variableId) {
      setEnabled((LiveData<Boolean>) variable);
    }
    else if (198 == variableId) {
      setViewModel((BarcodeSingleScanViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so the LiveData it observes follows the same
    // lifecycle.
    includedView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setState(@Nullable LiveData<ThemeColors> stateData) {
    updateLiveDataRegistration(0, stateData);
    this.stateData = stateData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable LiveData<Boolean> enabledData) {
    updateLiveDataRegistration(1, enabledData);
    this.enabledData = enabledData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable BarcodeSingleScanViewModel ViewModel) {
    // The view model itself is not registered; its scan-state flow is registered in
    // executeBindings on each pass where 0x4, 0x10 or 0x20 is set.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers are the registration slots, and any other slot is reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeStateData((LiveData<ThemeColors>) object, fieldId);
      case 1 :
        return onChangeEnabledData((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelScanState((StateFlow<SingleScanViewState>) object, fieldId);
      case 3 :
        return onChangeIncludedView((ParameterInputBinding2) object, fieldId);
    }
    return false;
  }
  // field id 0 means the observed value itself changed
  private boolean onChangeStateData(LiveData<ThemeColors> StateData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabledData(LiveData<Boolean> EnabledData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelScanState(StateFlow<SingleScanViewState> ViewModelScanState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      // A new flow value sets 0x4, which makes the next pass re-read the barcode item but not the
      // camera-scan mode.
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedView(ParameterInputBinding2 IncludedView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // No branch in executeBindings tests 0x8, so this rebind only reaches
          // executeBindingsOn(includedView) at the end of the pass.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, because the setters and change callbacks also write the bits
    // under it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<ThemeColors> stateData = this.stateData;
    Boolean enabledDataGetValue = null;
    BarcodeSingleScanViewModel viewModel = this.viewModel;
    int stateDataBD = 0;
    ThemeColors stateDataGetValue = null;
    int stateDataCCD = 0;
    boolean viewModelIsCameraScan = false;
    LiveData<Boolean> enabledData = this.enabledData;
    int stateDataX = 0;
    int stateDataTD = 0;
    StateFlow<SingleScanViewState> viewModelScanState = null;
    SingleScanViewState viewModelScanStateValue = null;
    BarcodeItem viewModelScanStateValueBarcode = null;
    int stateDataD = 0;

    // Theme and enabled values are read together when either one is dirty, because
    // applySwitchTheme below needs both. The individual theme colors are taken only under 0x21,
    // and otherwise they stay 0 and are not applied.
    if ((dirtyFlags & 0x23L) != 0) {

        if (stateData != null) {
            // read stateData.getValue()
            stateDataGetValue = stateData.getValue();
        }

        // read enabledData.getValue()
        enabledDataGetValue = ((enabledData != null) ? (enabledData.getValue()) : (null));
        if ((dirtyFlags & 0x21L) != 0) {

            if (stateDataGetValue != null) {
                stateDataBD = stateDataGetValue.getBannerBackgroundColor();
                stateDataCCD = stateDataGetValue.getPrimaryTextColor();
                stateDataX = stateDataGetValue.getShadowColor();
                stateDataTD = stateDataGetValue.getSecondaryTextColor();
                stateDataD = stateDataGetValue.getBackgroundColor();
            }
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
            // read viewModel.getState()
            viewModelScanState = viewModel.getState();
        }

        // Registering slot 2 again on each pass that covers the view model makes the binding
        // follow the current view model's flow, and null is passed when there is no view model.
        ViewDataBindingKtx.updateStateFlowRegistration((androidx.databinding.ViewDataBinding) (this), 2, viewModelScanState);

        if (viewModelScanState != null) {
            // read viewModel.getState().getValue()
            viewModelScanStateValue = viewModelScanState.getValue();
        }

        // A null flow, null state or null item leaves the barcode item null, and setParameter then
        // receives null.
        if (viewModelScanStateValue != null) {
            // read viewModel.getState().getValue().getBarcode()
            viewModelScanStateValueBarcode = viewModelScanStateValue.getBarcodeItem();
        }
        // Camera-scan mode is read only when the view model itself or everything is dirty (0x30),
        // not on scan-state changes, so a flow emission alone leaves the switch's checked state
        // unchanged.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read viewModel.isCameraScanMode()
                viewModelIsCameraScan = viewModel.isCameraScanMode();
            }
        }
    }
    // Example: after setState only, dirtyFlags is 0x1, so this block and the 0x23 block run while
    // the view-model blocks are skipped.
    if ((dirtyFlags & 0x21L) != 0) {
        ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(stateDataBD));
        app.adapters.BindingAdapters.applyBannerTheme(this.bannerView, stateDataGetValue);
        // The included binding receives the theme object itself, which may be null.
        this.includedView.setColors(stateDataGetValue);
        ViewBindingAdapter.setBackground(this.motionLayout, Converters.convertColorToDrawable(stateDataD));
        this.titleView.setTextColor(stateDataTD);
        TextViewBindingAdapter.setShadowColor(this.switchView, stateDataX);
        this.footerView.setTextColor(stateDataCCD);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.includedView.setParameter(viewModelScanStateValueBarcode);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Attached only on the invalidate-all pass, and before the checked state is set below, so
        // an initial setChecked that changes the state can already reach handleCheckedChanged.
        this.switchView.setOnClickListener(mCallback5);
        CompoundButtonBindingAdapter.setListeners(this.switchView, mCallback6, (androidx.databinding.InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelIsCameraScan);
    }
    if ((dirtyFlags & 0x23L) != 0) {
        app.adapters.BindingAdapters.applySwitchTheme(this.switchView, stateDataGetValue, enabledDataGetValue);
    }
    // Runs the included binding's pending work at the end of every pass, even when no bit of this
    // binding was set.
    executeBindingsOn(includedView);
  }
  @Override
  public final void handleClick(int type, View view) {
    // Type and view are ignored, and with no view model the click does nothing.
    BarcodeSingleScanViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.logScanSource();
    }
  }
  @Override
  public final void handleCheckedChanged(int type, CompoundButton buttonView, boolean isChecked) {
    // Forwards the new checked state; with no view model the toggle does nothing.
    BarcodeSingleScanViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.onCameraToggled(isChecked);
    }
  }
  /* flag mapping
       flag 0 (0x1L): stateData
       flag 1 (0x2L): enabledData
       flag 2 (0x4L): viewModel scan state
       flag 3 (0x8L): includedView
       flag 4 (0x10L): viewModel
       flag 5 (0x20L): invalidate all
      flag mapping end*/
}
