/*
 * Keeps a banner layout in step with a LiveData of ThemeColors. setDataState observes that
 * LiveData as local field 0, sets a dirty bit and asks for a rebind. onFieldChange sets further
 * bits when the LiveData or the included toolbar binding (local field 1) reports a change.
 * executeBindings takes and clears the bits under the lock and reads the current ThemeColors once.
 * It pushes banner, text, icon and progress colors to the views, then hands the same LiveData to
 * the included binding and runs that binding. Every write to the bits after construction happens
 * inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

public class BannerBinding extends ProgressBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 0, the root, includes the toolbar_simple layout, whose binding
        // lands in slot 5. With sViewsWithIds null, no extra views are mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] includeLayouts = {"toolbar_simple"};
        int[] includeIds = {5};
        int[] layoutRes = {ResourceIdsMain.toolbar_simple};
        sIncludes.setIncludes(0, includeLayouts, includeIds, layoutRes);
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout contentContainer;

    /**
     * Bit 0x1 means dataState changed, 0x2 means the included toolbar binding changed, and 0x4
     * means refresh everything. It starts as -1 (all bits set); the constructor's invalidateAll
     * then overwrites it with 0x4.
     */
    private long dirtyFlags = -1;

    @Override
    public void setDataState(@Nullable LiveData<ThemeColors> dataState) {
        // Observing the LiveData as local field 0 routes its value changes to onFieldChange and
        // then onStateChanged, which sets the same 0x1 bit.
        updateLiveDataRegistration(0, dataState);
        this.mDataState = dataState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 184 is the same variable id that setVariable matches for dataState.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    public BannerBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
    // mapBindings fills a six-element array. The private constructor reads it by index: 0
    // container, 1 banner, 2 icon, 3 text, 4 progress, 5 included binding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 2 is the number of observed local fields: the dataState LiveData (0) and the
        // included toolbar binding (1).
        super(bindingComponent, root, 2, (BannerMessageView) bindings[1],
                (ImageView) bindings[2], (com.zennetec.sdk.mam.ui.views.TextView) bindings[3], (com.zennetec.nowviews.ProgressView) bindings[4],
                (ScreenHeaderBinding) bindings[5]);
        // The tags were only needed to locate the views during mapBindings, so they are cleared
        // once the fields hold the views.
        this.bannerView.setTag(null);
        this.iconImage.setTag(null);
        this.contentContainer = (ConstraintLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.messageText.setTag(null);
        this.progressView.setTag(null);
        setContainedBinding(this.loadingOverlay);
        setRootTag(root);
        // Ends with a full invalidate, so the first executeBindings applies every color even if
        // setDataState is never called. In that case the colors stay 0 and a null ThemeColors goes
        // to the adapters.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for this binding
        // to settle also waits for the child.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 is covered by the 0x5 mask in executeBindings, so all
            // views are refreshed.
            dirtyFlags = 0x4L;
        }
        loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids used at registration. Returning false for any other id
        // means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ThemeColors> object, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observed object, marks the binding dirty; any
            // other id is ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarChanged(ScreenHeaderBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 is not in the 0x5 mask, so a toolbar change redoes no color work
                    // here. It still triggers a pass that ends in executeBindingsOn for the child.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observers start and stop
        // with this binding's lifecycle.
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which lets the caller tell that this layout has no such
        // variable.
        if (184 == variableId) {
            setDataState((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives while views are updated
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> dataState = this.mDataState;
        int colorBackground = 0;
        ThemeColors dataStateGetValue = null;
        int colorAccent = 0;
        // 0x5 covers a dataState change (0x1) and a full invalidate (0x4). Example: right after
        // construction the flags are 0x4, 0x4 & 0x5 = 4, so the theme values are read.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                    // If the LiveData or its value is null, both colors stay 0 and the adapters
                    // below receive null.
                    dataStateGetValue = dataState != null ? dataState.getValue() : null;
                    if (dataStateGetValue != null) {
                        colorBackground = dataStateGetValue.getBannerColor();
                        colorAccent = dataStateGetValue.getAccentColor();

                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(colorBackground));
                BindingAdapters.applyBannerTheme(this.bannerView, dataStateGetValue);
                this.messageText.setTextColor(colorAccent);
                ProgressView.applyTheme(this.progressView, dataStateGetValue);
                this.loadingOverlay.setData(dataState);
                // api target 21
            if (getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(colorAccent));
            }
        }
        // Runs after setData so the included binding applies the new LiveData in the same pass.
        executeBindingsOn(loadingOverlay);
    }
}
