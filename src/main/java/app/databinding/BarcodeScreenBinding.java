/*
 * Binds a barcode multi-scan screen: a banner, a coordinator holding a bottom-sheet scan layout, a
 * scrim and an included toolbar header, driven by banner theme colours and a loading flag as
 * LiveData plus a multi-scan view model. Each setter records a bit in mDirtyFlags and requests a
 * rebind; executeBindings later snapshots and clears those bits, applies only the groups whose
 * masks match, then runs the pending work of both included bindings. LiveData value changes arrive
 * through onFieldChange, keyed by the slot each setter registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.barcode.multiscan.BarcodeMultiScanViewModel;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;

public class BarcodeScreenBinding extends ActivityBannerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Eight binding slots: the root (0) includes the toolbar header as slot 4, the coordinator
        // (2) includes the bottom sheet as slot 5, and the fragment container and empty state,
        // found by id, take slots 6 and 7; the constructor's casts depend on these indices.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(
            0, new String[] {"toolbar_simple"}, new int[] {4}, new int[] {
                ResourceIdsMain.toolbar_simple});
        INCLUDES.setIncludes(
            2, new String[] {"parameter_barcode_multi_bottom_sheet"}, new int[] {5}, new int[] {
                ResourceIdsMain.parameter_barcode_multi_bottom_sheet});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdResources.fragment_container, 6);
        VIEWS_WITH_IDS.put(com.zennetec.mobilesky.R.id.empty_state, 7);
    }

    /**
     * Bit 0 banner colours, bit 3 loading, bit 4 view model, bit 5 full invalidation; bits 1 and 2
     * come from the included-binding handlers. Any non-zero value makes hasPendingBindings true
     * until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public BarcodeScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Casts follow the superclass constructor's parameter order; the empty state is optional, so
     * when no view was found its binding stays null rather than being bound.
     */
    private BarcodeScreenBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(
            bindingComponent, root, 4, (BannerMessageView)bindings[1],/*banner message*/
            (CoordinatorLayout)bindings[2] , /*view coordinator layout*/
            (ConstraintLayout)bindings[0], (BottomSheetBinding)bindings[5],
            (View)bindings[3],
            (FragmentContainerView)bindings[6] , (ScreenHeaderBinding)bindings[4],
            (bindings[7] != null) ? EmptyStateBinding.bind((View) bindings[7]) : null);
        this.bannerMessage.setTag(null);
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.scanLayout);
        this.scrim.setTag(null);
        setContainedBinding(this.toolbarLayout);
        this.setRootTag(root);
        // Replaces the initial -1 with the full-invalidation bit so the first pass applies every
        // group.
        invalidateAll();
    }


    /**
     * Each change handler reacts only to fieldId 0, a change of the whole observed object, and
     * returns true so a rebind is scheduled; other ids return false.
     */
    private boolean onChangeBarcodeSheet(BottomSheetBinding scanLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags      |= (1L << 1);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags      |= (1L << 3);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(LiveData<ThemeColors> bannerThemeColors, int fieldId) {
        if (fieldId == 0) {//BR._all
            synchronized (this) {
                mDirtyFlags |= (1L << 0);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags      |= (1L << 2);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while binding sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> bannerLiveColorData = bannerInfo;
        LiveData<Boolean> loadingBool   = loading;
        BarcodeMultiScanViewModel viewModel = banner;
        ThemeColors bannerThemeColors = null;
        int colorInt                  = 0;
        int bannerBackgroundColor       = 0;
        Boolean loadingBoolWrapper      = null;
        // Mask 33 is bit 0 or bit 5. After only setBannerInfo the flags are 1: 1 & 33 is non-zero
        // so colours are read, while 1 & 40 and 1 & 48 are zero. A null LiveData or value leaves
        // both colours at 0.
        if ((dirtyFlags & 33) != 0) {
            if (bannerLiveColorData !=null) {
                bannerThemeColors = bannerLiveColorData.getValue();
            }
            if (bannerThemeColors != null) {
                colorInt            = bannerThemeColors.getBannerColor();
                bannerBackgroundColor     = bannerThemeColors.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 40) != 0) {
            if(loadingBool !=null) {
                loadingBoolWrapper = loadingBool.getValue();
            }
        }
        if ((dirtyFlags & 33) != 0) {
            // Both backgrounds are rebuilt from the colours read above, so with no theme they
            // become colour 0 and the scan layout receives a null item.
            ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(colorInt));
            BindingAdapters.applyBannerTheme(this.bannerMessage, bannerThemeColors);
            this.scanLayout.setItem(bannerThemeColors);
            ViewBindingAdapter.setBackground(this.scrim, Converters.convertColorToDrawable(bannerBackgroundColor));

            // The header gets the LiveData itself rather than its current value.
            this.toolbarLayout.setData(bannerLiveColorData);
        }
        if ((dirtyFlags & 40) != 0) {
            this.scanLayout.setLoading(loadingBoolWrapper);
        }
        if ((dirtyFlags & 48) != 0) {
            this.scanLayout.setViewModel(viewModel);
        }
        // The included bindings run their own pending work on every pass, whichever bits were set
        // here.
        ViewDataBinding.executeBindingsOn(toolbarLayout);/*  header  */
        ViewDataBinding.executeBindingsOn(this.scanLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags  != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (scanLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 5 (32), which masks 33, 40 and 48 all contain, so every group is reapplied;
            // the included bindings are invalidated too.
            mDirtyFlags      = 32;
        }
        toolbarLayout.invalidateAll();
        scanLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setBannerInfo(LiveData<ThemeColors> itemSource) {
        // Slot 0 is routed by onFieldChange to onChangeItem, so later value changes also mark bit
        // 0.
        updateLiveDataRegistration(0, itemSource);
        this.bannerInfo = itemSource;
        synchronized (this) {
            mDirtyFlags |= (1 << 0);
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setBanner(BarcodeMultiScanViewModel cl) {
        // The view model is a plain field with no observation; only this call marks bit 4.
        this.banner = cl;
        synchronized (this) {
            mDirtyFlags |= (1 << 4);
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object availableData, int fieldValue) {
        // Case numbers are registration slots: 0 banner colours and 3 loading from the setters
        // here, while 1 and 2 go to the bottom-sheet and header handlers.
        switch (fieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) availableData, fieldValue);
            case 1 :
                return onChangeBarcodeSheet((BottomSheetBinding) availableData, fieldValue);
            case 2 :
                return onChangeToolbar((ScreenHeaderBinding) availableData, fieldValue);
            case 3 :
                return onChangeLoading((LiveData<Boolean>) availableData, fieldValue);
        }
        return false;
    }

    public void setLoading(LiveData<Boolean> viewModel) {
        // Slot 3 is routed by onFieldChange to onChangeLoading.
        updateLiveDataRegistration(3, viewModel);
        this.loading = viewModel;
        synchronized (this) {
            mDirtyFlags |= (1 << 3);
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so LiveData observed inside the included bindings follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        scanLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for an unknown id and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setBannerInfo((LiveData<ThemeColors>) variable);
        } else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        } else if (198 == variableId) {
            setBanner((BarcodeMultiScanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
