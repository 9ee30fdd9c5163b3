package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel;
import com.zennetec.mobilesky.ui.params.ParamType;

/**
 * Binds the detail screen: theme colours from dataState, and header text, close icon and
 * content/loading visibility from the MultiEntryParamViewModel set as detailState.
 */
public class DetailScreenBinding extends ParamsScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 0 to 17 cover every bound view; 18 must match the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[] {"toolbar_simple"}, new int[] {9},
                new int[] {ResourceIdsMain.toolbar_simple});
        String[] includeLayouts = {"footer_button", "footer_button"};
        int[] includeIds = {10, 11};
        int[] layoutRes = {ResourceIdsMain.footer_button, ResourceIdsMain.footer_button};
        // Both footer slots use the same footer_button layout; binding index 10 becomes the
        // secondary button and 11 the primary.
        sIncludes.setIncludes(8, includeLayouts, includeIds, layoutRes);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.fragment_container, 12);
        sViewsWithIds.put(IdResources.params_icon, 13);
        sViewsWithIds.put(IdResources.params_label, 14);
        sViewsWithIds.put(IdResources.params_barrier, 15);
        sViewsWithIds.put(IdResources.params_layout, 16);
        sViewsWithIds.put(IdResources.params_list, 17);
    }

    // views
    @NonNull
    private final ConstraintLayout footerContainer;

    @NonNull
    private final ConstraintLayout contentContainer;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the full-rebind bit 0x100.
     */
    private long dirtyFlags = -1;

    /**
     * Bit 0x40 marks the view mode; it feeds the close-icon rule, which compares against
     * ParamType.GROUPED.
     */
    @Override
    public void setViewMode(@Nullable ParamType viewMode) {
        this.paramsSearch = viewMode;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setDataState(@Nullable LiveData<ThemeColors> dataState) {
        // Registers the LiveData as observed field 0 so later value changes route to
        // onStateChanged and mark bit 0x1.
        updateLiveDataRegistration(0, dataState);
        this.dataState = dataState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Bit 0x80 marks the view model; its two LiveData children are re-registered in
     * executeBindings under fields 3 and 5.
     */
    @Override
    public void setDetailState(@Nullable MultiEntryParamViewModel detailState) {
        this.paramsFilter = detailState;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    public DetailScreenBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DetailScreenBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 6 is the number of observable local fields; it must cover the highest id used in
        // onFieldChange, which is 5.
        super(bindingComponent, root, 6, (BannerMessageView) bindings[2],
                (AppCompatImageView) bindings[13], (com.zennetec.sdk.mam.ui.views.TextView) bindings[7],
                (LinearLayout) bindings[8], (Barrier) bindings[15], (ConstraintLayout) bindings[16],
                (com.zennetec.sdk.mam.ui.views.TextView) bindings[4], (AppCompatImageView) bindings[6],
                (com.zennetec.sdk.mam.ui.views.TextView) bindings[5], (FragmentContainerView) bindings[12],
                (ConstraintLayout) bindings[3], (RecyclerView) bindings[17], (FooterButtonBinding) bindings[11],
                (FooterButtonBinding) bindings[10], (com.zennetec.sdk.mam.ui.views.TextView) bindings[14],
                (ScreenHeaderBinding) bindings[9]);
        this.bannerView.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.closeIcon.setTag(null);
        this.headerText.setTag(null);
        this.footerContainer = (ConstraintLayout) bindings[0];
        this.footerContainer.setTag(null);
        this.contentContainer = (ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.primaryButton);
        setContainedBinding(this.secondaryButton);
        setContainedBinding(this.loadingOverlay);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies theme, text and visibility
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in any included layout counts as pending here too, since
        // executeBindings cascades into them.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x100 is contained in every mask in executeBindings, so a full
            // rebind sets every view.
            dirtyFlags = 0x100L;
        }
        loadingOverlay.invalidateAll();
        secondaryButton.invalidateAll();
        primaryButton.invalidateAll();
        requestRebind();
    }

    /**
     * Field ids 1, 2 and 4 belong to included bindings; they only set dirty bits, as none of those
     * bits is read by a mask in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
            case 2 :
                return onFooterPrimaryChanged((FooterButtonBinding) object, fieldId);
            case 3 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onFooterSecondaryChanged((FooterButtonBinding) object, fieldId);
            case 5 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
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
    private boolean onToolbarChanged(ScreenHeaderBinding object, int fieldId) {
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
    private boolean onFooterPrimaryChanged(FooterButtonBinding object, int fieldId) {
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
    private boolean onLoadingChanged(LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterSecondaryChanged(FooterButtonBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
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
        secondaryButton.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Numeric ids are the generated BR constants for dataState (184), viewMode (158) and
        // detailState (198); an unknown id returns false.
        if (184 == variableId) {
            setDataState((LiveData<ThemeColors>) variable);
        }
        else if (158 == variableId) {
            setViewMode((ParamType) variable);
        }
        else if (198 == variableId) {
            setDetailState((MultiEntryParamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so changes arriving during the rebind
        // schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> dataState = this.dataState;
        ParamType paramsSearch = this.paramsSearch;
        MultiEntryParamViewModel paramsFilter = this.paramsFilter;
        int colorBackground = 0;
        ThemeColors dataStateGetValue = null;
        int colorBanner = 0;
        int colorPrimary = 0;
        int colorNegBtn = 0;
        int colorPosBtn = 0;
        boolean visibleDistinct = false;
        boolean notVisibleDistinct = false;
        boolean hasDisplayValue = false;
        String displayValue = null;
        boolean displayValueNotEmpty = false;
        if ((dirtyFlags & 0x101L) != 0) {
            dataStateGetValue = dataState != null ? dataState.getValue() : null;
            if (dataStateGetValue != null) {
                colorBackground = dataStateGetValue.getBackgroundColor();
                colorBanner = dataStateGetValue.getBannerColor();
                colorPrimary = dataStateGetValue.getPrimaryColor();
                colorNegBtn = dataStateGetValue.getSecondaryTextColor();
                colorPosBtn = dataStateGetValue.getNegativeButtonColor();
            }
        }
        // 0x1e8 is the union of the visibility mask 0x188 and the display-value mask 0x1e0, so the
        // block skips both when neither is dirty.
        if ((dirtyFlags & 0x1e8L) != 0) {
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Boolean> paramsFilterGetVisibleDistinct = paramsFilter != null ? paramsFilter.getVisibleDistinct() : null;
                // Re-registering on each pass moves the observer to whatever LiveData the current
                // view model returns; a null view model unregisters it.
                updateLiveDataRegistration(3, paramsFilterGetVisibleDistinct);
                // A null LiveData or value unboxes to false, so the content layout is disabled and
                // the loading overlay enabled.
                visibleDistinct = ViewDataBinding.safeUnbox(paramsFilterGetVisibleDistinct != null ? paramsFilterGetVisibleDistinct.getValue() : null);
                notVisibleDistinct = ViewDataBinding.safeUnbox(Boolean.valueOf(!visibleDistinct));
            }
            if ((dirtyFlags & 0x1e0L) != 0) {
                LiveData<String> paramsFilterGetDisplayValue = paramsFilter != null ? paramsFilter.getDisplayValue() : null;
                updateLiveDataRegistration(5, paramsFilterGetDisplayValue);
                displayValue = paramsFilterGetDisplayValue != null ? paramsFilterGetDisplayValue.getValue() : null;
                hasDisplayValue = displayValue != null;
                if (hasDisplayValue) {
                    // 0x400 and 0x200 are local-only bits recording whether the display value was
                    // non-null; they never reach the field flags.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Only evaluated when the value was non-null, so an empty string gives false and a
            // null never reaches isEmpty.
            displayValueNotEmpty = !(displayValue != null ? displayValue.isEmpty() : false);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            displayValueNotEmpty = hasDisplayValue && displayValueNotEmpty;
            if (displayValueNotEmpty) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        } else {
            displayValueNotEmpty = false;
        }
        // the close icon shows only for a non-empty display value outside grouped mode
        boolean notGrouped = (dirtyFlags & 0x1000L) != 0 && paramsSearch != ParamType.GROUPED;
        long closeIconDirty = dirtyFlags & 0x1e0L;
        // Example: value "abc" in a non-grouped mode with bit 0x20 dirty gives true; value "" or
        // GROUPED mode gives false.
        boolean showCloseIcon = closeIconDirty != 0 && displayValueNotEmpty && notGrouped;
        if ((dirtyFlags & 0x101L) != 0) {
                ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(colorBanner));
                app.adapters.BindingAdapters.applyBannerTheme(this.bannerView, dataStateGetValue);
                ViewBindingAdapter.setBackground(this.titleText, Converters.convertColorToDrawable(colorBackground));
                // Subtitle and header text take the negative-button colour, while the footer
                // buttons take the footer text colour.
                this.subtitleText.setTextColor(colorPosBtn);
                app.adapters.BindingAdapters.applyImageTheme(this.closeIcon, dataStateGetValue);
                this.headerText.setTextColor(colorPosBtn);
                this.primaryButton.setTextColor(colorNegBtn);
                this.primaryButton.setBackgroundTint(colorPrimary);
                this.primaryButton.setRippleColor(colorPrimary);
                this.secondaryButton.setTextColor(colorNegBtn);
                this.secondaryButton.setBackgroundTint(colorPrimary);
                this.secondaryButton.setRippleColor(colorPrimary);
                this.loadingOverlay.setData(dataState);
                // api target 21
            if (getBuildSdkInt() >= 21) {
                this.closeIcon.setImageTintList(Converters.convertColorToColorStateList(colorPrimary));
            }
        }
        if (closeIconDirty != 0) {
                app.adapters.BindingAdapters.setEnabledState(this.closeIcon, showCloseIcon);
        }
        // Header text refreshes when the title LiveData, the view model, or the full-rebind bit
        // changes; view mode alone does not touch it.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.headerText.setText(displayValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                app.adapters.BindingAdapters.setEnabledState(this.contentLayout, visibleDistinct);
                app.adapters.BindingAdapters.setEnabledState(this.loadingOverlay.getRoot(), notVisibleDistinct);
        }
        // Included layouts are bound last so they see the data just passed to them in this same
        // pass.
        executeBindingsOn(loadingOverlay);
        executeBindingsOn(secondaryButton);
        executeBindingsOn(primaryButton);
    }
}
