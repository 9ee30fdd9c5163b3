/*
 * Binds a barcode parameter modal. A theme-color LiveData styles the banner, motion layout, title,
 * subtitle and two included bindings; a Boolean LiveData joins those colors in theming the camera
 * switch; a scan view model supplies the toolbar's barcode item and the switch's checked state.
 * Changes only set bits in dirtyFlags and request a rebind, and executeBindings clears them and
 * redoes the matching groups. Bits: 0x1 colors, 0x2 toolbar, 0x4 dark flag, 0x8 scan state flow,
 * 0x10 header, 0x20 view model, 0x40 full invalidation. Switch events flow back to the view model.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.barcode.singlescan.BarcodeSingleScanViewModel;
import app.barcode.singlescan.SingleScanViewState;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.ui2.CheckedChangedBinding;
import app.ui2.ClickBinding;
import barcode.BarcodeItem;
import kotlinx.coroutines.flow.StateFlow;

public class ParameterModalBinding extends BannerLayoutBinding implements ClickBinding.ClickHandler, CheckedChangedBinding.CheckedChangeHandler {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @NonNull
    private static final SparseIntArray viewIdMap;
    /**
     * Both listeners are built once in the constructor and attached to the switch only during a
     * full rebind.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    // Bit set of pending binding changes; -1 marks everything as changed.
    private long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(10);
        // Slots 5 and 6 hold the toolbar and barcode item layouts included inside the view in slot
        // 0.
        includedLayouts.setIncludes(0, new String[] {"toolbar_parameter_modal", "parameter_barcode_item"}, new int[] {5, 6}, new int[] {ResourceIdsMain.toolbar_parameter_modal, ResourceIdsMain.parameter_barcode_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.modal_constraint_layout, 7);
        viewIdMap.put(IdResources.modal_linear_layout, 8);
        viewIdMap.put(IdResources.modal_fragment_container, 9);
    }

    public ParameterModalBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, ParameterModalBinding.includedLayouts, ParameterModalBinding.viewIdMap));
    }

    private ParameterModalBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindingComponents) {
        // Five local fields are observed: 0 is the status LiveData, 1 the toolbar, 2 the dark
        // LiveData, 3 the view model's state flow and 4 the barcode header.
        super(bindingComponent, view, 5, (BannerMessageView)bindingComponents[1], (ParameterInputBinding2)bindingComponents[6], (MotionLayout)bindingComponents[0], (ConstraintLayout)bindingComponents[7], (TextView)bindingComponents[3], (LinearLayout)bindingComponents[8], (SwitchCompat)bindingComponents[4], (TextView)bindingComponents[2], (FragmentContainerView)bindingComponents[9], (ToolbarParameterModalBinding)bindingComponents[5]);
        this.dirtyFlags = -1L;
        this.bannerMessage.setTag(null);
        this.setContainedBinding((ViewDataBinding)this.toolbar);
        this.motionLayout.setTag(null);
        this.titleText.setTag(null);
        this.toggle.setTag(null);
        this.subtitleText.setTag(null);
        this.setContainedBinding((ViewDataBinding)this.barcodeScannerHeader);
        this.setRootTag(view);
        // The ids 1 and 2 come back as the first argument of handleClick and handleCheckedChanged;
        // both handlers ignore it.
        this.clickListener = new ClickBinding(this, 1);
        this.checkedListener = new CheckedChangedBinding(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask in executeBindings (0x45, 0x41, 0x68, 0x60 and 0x40),
            // so the next pass rebinds everything.
            this.dirtyFlags = 64L;
        }
        // Both included bindings keep their own dirty state and are invalidated separately.
        this.barcodeScannerHeader.invalidateAll();
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.barcodeScannerHeader.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.barcodeScannerHeader.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int id, @Nullable final Object v) {
        // Unknown ids leave variableSet false, so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        if (184 == id) {
            this.setStatus((LiveData<ThemeColors>)v);
        }
        else if (69 == id) {
            this.setDark((LiveData<Boolean>)v);
        }
        else if (198 == id) {
            this.setViewModel((BarcodeSingleScanViewModel)v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Local ids match the registrations made by setStatus (0), setDark (2) and executeBindings
        // for the state flow (3); 1 and 4 are the included bindings.
        switch (localFieldId) {
            case 0: {
                return this.onStateChanged((LiveData<ThemeColors>)object, fieldId);
            }
            case 1: {
                return this.onBarcodeItemChanged((ToolbarParameterModalBinding)object, fieldId);
            }
            case 2: {
                return this.onEnabledChanged((LiveData<Boolean>)object, fieldId);
            }
            case 3: {
                return this.onFlowChanged((StateFlow<SingleScanViewState>)object, fieldId);
            }
            case 4: {
                return this.onHeaderChanged((ParameterInputBinding2)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onHeaderChanged(final ParameterInputBinding2 parameterInputBinding2, final int n) {
        // As in the other handlers, only field id 0 sets a bit; any other id reports no change.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(final LiveData<ThemeColors> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBarcodeItemChanged(final ToolbarParameterModalBinding toolbarBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlowChanged(final StateFlow<SingleScanViewState> stateFlow, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDark(@Nullable final LiveData<Boolean> visibleLiveData) {
        // Registering under local field 2 makes each later value of this LiveData reach
        // onEnabledChanged and set 0x4 again.
        this.updateLiveDataRegistration(2, visibleLiveData);
        this.mVisible = visibleLiveData;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable final LiveData<ThemeColors> statusLiveData) {
        this.updateLiveDataRegistration(0, statusLiveData);
        this.mStatus = statusLiveData;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing under the lock means that changes made while binding set bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<ThemeColors> statusLiveData = this.mStatus;
        LiveData<Boolean> visibleLiveData = this.mVisible;
        BarcodeSingleScanViewModel viewModel = this.mViewModel;
        boolean isCameraScanMode = false;
        ThemeColors themeColors = null;
        int dialogBackgroundColor = 0;
        int hintColor = 0;
        int buttonStrokeColor = 0;
        int shadowColor = 0;
        int titleColor = 0;
        Boolean visibility = null;
        BarcodeItem barcodeItem = null;
        // Mask 0x45 reads both LiveData values when status, dark or a full rebind is pending,
        // because the switch theme below needs both.
        if ((dirtyFlags & 0x45L) != 0L) {
            if (statusLiveData != null) {
                themeColors = statusLiveData.getValue();
            }
            if (visibleLiveData != null) {
                visibility = visibleLiveData.getValue();
            }
            // Colors are taken only for status or a full rebind. After setDark alone the flags are
            // 0x4, and 0x4 & 0x41 is 0, so the colors stay 0 and the color block below is skipped,
            // while the switch is still rethemed.
            if ((dirtyFlags & 0x41L) != 0L && themeColors != null) {
                dialogBackgroundColor = themeColors.getBannerBackgroundColor();
                hintColor = themeColors.getDialogBackgroundColor();
                buttonStrokeColor = themeColors.getTitleTextColor();
                shadowColor = themeColors.getShadowColor();
                titleColor = themeColors.getNegativeButtonColor();
            }
        }
        // Mask 0x68 covers a new state emission, a new view model or a full rebind.
        if ((dirtyFlags & 0x68L) != 0L) {
            StateFlow<SingleScanViewState> state = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Re-registers local field 3 with the current view model's flow, so a new view model
            // changes which flow is observed; setViewModel itself registers nothing.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, state);
            SingleScanViewState value = null;
            if (state != null) {
                value = state.getValue();
            }
            // A null view model, flow or flow value leaves barcodeItem null.
            if (value != null) {
                barcodeItem = value.getBarcodeItem();
            }
            // Camera mode is read only for a new view model or a full rebind, so a state emission
            // alone (0x8) does not reset the switch.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                isCameraScanMode = viewModel.isCameraScanMode();
            }
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(dialogBackgroundColor));
            BindingAdapters.applyBannerTheme(this.bannerMessage, themeColors);
            this.toolbar.setColors(themeColors);
            // The motion layout background comes from getDialogBackgroundColor, the title text
            // from getNegativeButtonColor and the subtitle from getTitleTextColor.
            ViewBindingAdapter.setBackground((View)this.motionLayout, Converters.convertColorToDrawable(hintColor));
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setShadowColor(this.toggle, shadowColor);
            this.subtitleText.setTextColor(buttonStrokeColor);
            this.barcodeScannerHeader.setTheme(statusLiveData);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.toolbar.setParameter(barcodeItem);
        }
        // Listeners and the header's hidden actions are set only when bit 0x40 is present, which
        // invalidateAll sets.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.toggle.setOnClickListener(this.clickListener);
            CompoundButtonBindingAdapter.setListeners(this.toggle, this.checkedListener, null);
            this.barcodeScannerHeader.setShowActions(false);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // If the checked state actually changes, the CompoundButton notifies the listener
            // attached above, which forwards the value to onCameraToggled.
            CompoundButtonBindingAdapter.setChecked(this.toggle, isCameraScanMode);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            BindingAdapters.applySwitchTheme(this.toggle, themeColors, visibility);
        }
        // The included bindings run last, so the colors, parameter and flags set on them above
        // take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.barcodeScannerHeader);
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public final void handleCheckedChanged(final int n, final CompoundButton compoundButton, final boolean b) {
        // The view model is read when the event fires; with none set, the toggle is ignored.
        final BarcodeSingleScanViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onCameraToggled(b);
        }
    }

    @Override
    public final void handleClick(final int n, final View view) {
        // Same null check: a click before a view model is set does nothing.
        final BarcodeSingleScanViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.logScanSource();
        }
    }

    @Override
    public void setViewModel(@Nullable final BarcodeSingleScanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets 0x20 only; the flow registration and camera mode are refreshed in the next
            // executeBindings.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(198);
        super.requestRebind();
    }
}
