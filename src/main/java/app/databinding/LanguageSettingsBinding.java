/*
 * Themes a language settings screen from a ThemeColors LiveData. setDataState observes the
 * LiveData as local field 0; the included language item and toolbar bindings are local fields 1
 * and 2. Each change ORs a bit into the dirty mask under synchronized(this). executeBindings reads
 * the current ThemeColors once when bit 0x1 or 0x8 is set. It colors the root, dividers, texts,
 * progress view and content layout, and gives the same LiveData to both included bindings. The
 * children's bindings run last, after they have received the LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.nowviews.ProgressView;

public class LanguageSettingsBinding extends ParamsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots. Root slot 0 includes toolbar_simple into slot 7 and
        // item_settings_language_item into slot 8. The language list is found by resource id into
        // slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] includeLayouts = {"toolbar_simple", "item_settings_language_item"};
        int[] includeIds = {7, 8};
        int[] layoutRes = {ResourceIdsMain.toolbar_simple, ResourceIdsMain.item_settings_language_item};
        sIncludes.setIncludes(0, includeLayouts, includeIds, layoutRes);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.language_list, 9);
    }

    /**
     * Bits: 0x1 dataState, 0x2 language item binding, 0x4 toolbar binding, 0x8 full invalidate.
     * The initial -1 is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    @Override
    public void setDataState(@Nullable LiveData<ThemeColors> dataState) {
        // Observing the LiveData as local field 0 routes its changes to onStateChanged, which sets
        // bit 0x1 again.
        updateLiveDataRegistration(0, dataState);
        this.mDataState = dataState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    public LanguageSettingsBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
    // mapBindings fills ten slots that the private constructor casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LanguageSettingsBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[5],
                (RadioItemBinding) bindings[8], (View) bindings[2], (View) bindings[4],
                (com.zennetec.sdk.mam.ui.views.TextView) bindings[1], (com.zennetec.sdk.mam.ui.views.TextView) bindings[3],
                (RecyclerView) bindings[9], (com.zennetec.nowviews.ProgressView) bindings[6], (ScreenHeaderBinding) bindings[7],
                (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Registers the included binding as a child so its changes report back through
        // onFieldChange.
        setContainedBinding(this.errorBanner);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressView.setTag(null);
        setContainedBinding(this.loadingOverlay);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (errorBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x8, which the 0x9 mask in executeBindings covers, so every themed view is
            // refreshed.
            dirtyFlags = 0x8L;
        }
        loadingOverlay.invalidateAll();
        errorBanner.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 only set bits 0x2 and 0x4. These are outside the 0x9 mask, so they redo no
        // color work but still lead to executeBindingsOn for the children.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onLanguageItemChanged((RadioItemBinding) object, fieldId);
            case 2 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ThemeColors> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLanguageItemChanged(RadioItemBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
        errorBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes during binding are caught by the next
            // pass.
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> dataState = this.mDataState;
        int colorBackground = 0;
        ThemeColors dataStateGetValue = null;
        int colorAccent = 0;
        int colorDialog = 0;
        // 0x9 covers a dataState change (0x1) or a full invalidate (0x8). Example: the constructor
        // leaves 0x8, 0x8 & 0x9 = 8, so the theme is read.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                    // A null LiveData or value leaves all three colors at 0 and passes null to
                    // ProgressView.applyTheme.
                    dataStateGetValue = dataState != null ? dataState.getValue() : null;
                    if (dataStateGetValue != null) {
                        colorBackground = dataStateGetValue.getBackgroundColor();
                        // colorAccent holds getNegativeButtonColor(), and both text views use it.
                        colorAccent = dataStateGetValue.getNegativeButtonColor();
                        colorDialog = dataStateGetValue.getDialogBackgroundColor();

                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The root and contentLayout get the same dialog background, while the two
                // dividers get the plain background color.
                ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorDialog));
                // Both included bindings receive the same LiveData, so their own theme follows the
                // same source.
                this.errorBanner.setLiveItem(dataState);
                ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(colorBackground));
                ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(colorBackground));
                this.titleText.setTextColor(colorAccent);
                this.subtitleText.setTextColor(colorAccent);
                ProgressView.applyTheme(this.progressView, dataStateGetValue);
                this.loadingOverlay.setData(dataState);
                ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(colorDialog));
        }
        // Runs after setLiveItem and setData so the children apply the new LiveData in this same
        // pass.
        executeBindingsOn(loadingOverlay);
        executeBindingsOn(errorBanner);
    }
}
