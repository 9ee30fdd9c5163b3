/*
 * Binds an offline list screen. A theme-color LiveData restyles the banner, content and empty
 * containers, the progress view and an included toolbar, and a refreshing flag shows or hides that
 * toolbar's root. Setters and observed changes only set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears the bits, redoes just the views whose bits are set, then
 * runs the included toolbar and any inflated stub binding. Bit 0x1 is the state LiveData, 0x2 the
 * included toolbar, 0x4 refreshing and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class OfflineListBinding extends OfflineListBindingBase {
    @Nullable
    private static final IncludedLayouts includedLayouts;

    @NonNull
    private static final SparseIntArray viewIdMap;

    // Bit set of pending binding changes; -1 marks everything as changed.
    private long dirtyFlags;

    static {
        // Nine binding slots in total; slot 5 holds the toolbar layout included inside the view in
        // slot 0.
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] {"toolbar_cabrillo"}, new int[] {5}, new int[] {ResourceIdsMain.toolbar_cabrillo});
        viewIdMap = new SparseIntArray();
        // Views with these ids land in slots 6 to 8 of the array built by mapBindings.
        viewIdMap.put(IdResources.list_container, 6);
        viewIdMap.put(IdResources.swipe_refresh_layout, 7);
        viewIdMap.put(IdResources.list_view_stub, 8);
    }

    public OfflineListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private OfflineListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindingComponents) {
        // The slot indices here must match the static maps: 5 is the included toolbar binding, and
        // 8 is a ViewStub wrapped so its later binding can be reached.
        super(bindingComponent, view, 2, (BannerMessageView) bindingComponents[1], (LinearLayout) bindingComponents[2], (ProgressView) bindingComponents[4], (LinearLayout) bindingComponents[3], (SwipeRefreshLayout) bindingComponents[7], (CabrilloToolbarBinding) bindingComponents[5], (RelativeLayout) bindingComponents[0], new ViewStubProxy((ViewStub) bindingComponents[8]), (LinearLayout) bindingComponents[6]);

        this.dirtyFlags = -1;

        this.bannerView.setTag(null);
        this.contentContainer.setTag(null);
        this.progressView.setTag(null);
        this.emptyContainer.setTag(null);
        this.setContainedBinding(this.includeLayout);
        this.rootLayout.setTag(null);
        this.stubView.setContainingBinding(this);
        this.setRootTag(view);
        // Replaces the -1 set above with 0x8, so the first executeBindings applies every theme and
        // visibility branch.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the one bit shared by both masks in executeBindings (0x9 and 0xC), so a
            // single pass rebinds everything.
            this.dirtyFlags = 8L;
        }

        // The included toolbar keeps its own dirty state and has to be invalidated separately.
        this.includeLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.includeLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int id, @Nullable final Object v) {
        if (184 == id) {
            this.setState((LiveData<ThemeColors>) v);
        }
        else {
            // Ids that match neither branch return false, telling the caller this layout has no
            // such variable.
            if (170 != id) {
                return false;
            }

            this.setRefreshing((Boolean)v);
        }

        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Local field 0 is the state LiveData registered in setState and 1 is the included
        // toolbar; unknown ids report no change.
        switch(localFieldId) {
            case 0: {
                return this.onStateChanged((LiveData<ThemeColors>)object, fieldId);
            }
            case 1: {
                return this.onToolbarChanged((CabrilloToolbarBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onStateChanged(final LiveData<ThemeColors> liveData, final int n) {
        // Only field id 0, a change of the whole object, marks the binding dirty; other ids return
        // false.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(final CabrilloToolbarBinding toolbarBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            // Sets only bit 0x4, so the next pass updates the toolbar visibility without
            // reapplying theme colors.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable final LiveData<ThemeColors> state) {
        // Registering under local field 0 makes later LiveData updates call onFieldChange with id
        // 0 and set bit 0x1 again.
        this.updateLiveDataRegistration(0, state);
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LiveData<ThemeColors> state = this.state;
        boolean refreshing = this.refreshing;

        int emptyContainerColor = 0;
        int bannerColor = 0;
        int contentColor = 0;
        ThemeColors themeColors = null;

        // Mask 0x9 covers a new state value or a full invalidation; after setRefreshing alone the
        // flags are 0x4, and 0x4 & 0x9 is 0, so the colors are not touched.
        if ((dirtyFlags & 0x9L) != 0) {
            if (state != null) {
                themeColors = state.getValue();
            }

            // A null LiveData or an unset value leaves themeColors null and every color at 0.
            if (themeColors != null) {
                emptyContainerColor = themeColors.getBannerBackgroundColor();
                bannerColor = themeColors.getDialogBackgroundColor();
                contentColor = themeColors.getDialogBackgroundColor();
            }
        }

        int progressViewVisibility = 0;
        if ((dirtyFlags & 0xCL) != 0) {
            if ((dirtyFlags & 0xCL) != 0) {
                dirtyFlags |= refreshing ? 32 : 16;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so refreshing shows the included toolbar root
            // and otherwise removes it from layout.
            progressViewVisibility = refreshing ? 0 : 8;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(emptyContainerColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.bannerView, themeColors);
            ViewBindingAdapter.setBackground(this.contentContainer, Converters.convertColorToDrawable(bannerColor));
            ProgressView.applyTheme(this.progressView, themeColors);
            ViewBindingAdapter.setBackground(this.emptyContainer, Converters.convertColorToDrawable(contentColor));
            // Hands the same LiveData to the included toolbar so its bindings work from the same
            // colors.
            this.includeLayout.setStateData(state);
        }

        if ((dirtyFlags & 0xCL) != 0) {
            this.includeLayout.getRoot().setVisibility(progressViewVisibility);
        }

        // Child bindings run after this binding's own values are set, so they see the new state in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.includeLayout);
        // The stub's binding exists only after the stub has been inflated.
        if (this.stubView.getBinding() != null ) {
            ViewDataBinding.executeBindingsOn(this.stubView.getBinding());
        }
    }
}
