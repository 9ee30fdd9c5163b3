/*
 * Binds the map screen layout to one theme LiveData and hands that theme on to eight included
 * sub-bindings. The constructor resolves twenty slots of views and nested bindings from the
 * inflated root. It registers the nested ones as contained bindings and ends with invalidateAll,
 * so the first pass writes everything. Theme changes and child notifications set bits in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits, recolours the local views
 * when the theme bit or the full-rebind bit 0x200 is set, then runs pending bindings on each
 * child. setLifecycleOwner passes one owner to this binding and all eight children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import ak.ThemeAdapters;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.model.ThemeColors;
import app.ui4.BindingAdapters;

public class MapScreenBinding3 extends BaseMapScreenBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots in all. The root in slot 0 holds eight included layouts whose bindings land
        // in slots 5 to 12 in the order of the name array, so toolbar_parameter_modal goes to slot
        // 5 and include_map_load_failure_screen to slot 12. The private constructor's casts rely
        // on that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_parameter_modal", "include_no_available_spaces_screen", "include_nothing_matched_your_search_screen", "include_reservation_all_poi_header", "include_more_actions_button", "map_accessibility_zoom_controls_layout", "include_reservation_selected_poi", "include_map_load_failure_screen"}
                , new int[] {5, 6, 7, 8, 9, 10, 11, 12}
                , new int[] {ResourceIdsMain.toolbar_parameter_modal, ResourceIdsMain.include_no_available_spaces_screen, ResourceIdsMain.include_nothing_matched_your_search_screen, ResourceIdsMain.include_reservation_all_poi_header, ResourceIdsMain.include_more_actions_button, ResourceIdsMain.map_accessibility_zoom_controls_layout, ResourceIdsMain.include_reservation_selected_poi, ResourceIdsMain.include_map_load_failure_screen});
        // Views with an id but no expression get slots 13 to 19 so mapBindings can place them in
        // the array; slots 1 to 4 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.mapFrame, 13);
        sViewsWithIds.put(IdResources.mapGuideline, 14);
        sViewsWithIds.put(IdResources.mapRecyclerView, 15);
        sViewsWithIds.put(IdResources.mapBarrier, 16);
        sViewsWithIds.put(IdResources.mapContentGroup, 17);
        sViewsWithIds.put(IdResources.mapOverlayGroup, 18);
        sViewsWithIds.put(IdResources.mapFooterFrame, 19);
    }
    /**
     * Slot 0 of the mapped array, the root ConstraintLayout; it is kept only to clear its tag in
     * the constructor.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;
    // one bit per observed field and variable; 0x200 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Fills a 20-slot array from the inflated root before delegating, so every index cast in the
     * private constructor must stay below 20 and match the slot types set up above.
     */
    public MapScreenBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MapScreenBinding3(final DataBindingComponent bindingComponent, final View root0, final Object[] bindings) {
        // The 9 is the number of observable local field slots, matching cases 0 to 8 in
        // onFieldChange. A slot holding a different type than its cast fails with a
        // ClassCastException during construction.
        super(bindingComponent, root0, 9
            , (RecyclerView) bindings[15]
            , (SelectedPoiBinding) bindings[11]
            , (FrameLayout) bindings[19]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (Group) bindings[18]
            , (Group) bindings[17]
            , (Guideline) bindings[14]
            , (ToolbarParameterModalBinding) bindings[5]
            , (FrameLayout) bindings[13]
            , (MapLoadFailureBinding) bindings[12]
            , (MoreActionsButtonBinding) bindings[9]
            , (NoAvailableSpacesBinding) bindings[6]
            , (NothingMatchedBinding) bindings[7]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (AllPoiHeaderBinding) bindings[8]
            , (ZoomControlsBinding) bindings[10]
            , (Barrier) bindings[16]
            );
        // Each setContainedBinding links a child to this binding so its rebind requests go through
        // here; the setTag(null) calls clear the tags that mapBindings used to find slots 1 to 4.
        this.setContainedBinding(this.selectedPoi);
        this.headerView.setTag(null);
        this.titleText.setTag(null);
        this.setContainedBinding(this.toolbarParameterModal);
        this.setContainedBinding(this.mapLoadFailure);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setContainedBinding(this.moreActions);
        this.setContainedBinding(this.noSpaces);
        this.setContainedBinding(this.nothingMatched);
        this.iconView.setTag(null);
        this.backgroundView.setTag(null);
        this.setContainedBinding(this.poiHeader);
        this.setContainedBinding(this.zoomControls);
        // invalidateAll comes last because it calls into every child binding, which must already
        // be assigned and contained by then.
        setRootTag(root0);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x200 alone; both masks in executeBindings include that
     * bit, so the next pass rewrites every local view. Each child is invalidated too so its own
     * views are rewritten, and only then is a rebind scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        toolbarParameterModal.invalidateAll();
        noSpaces.invalidateAll();
        nothingMatched.invalidateAll();
        poiHeader.invalidateAll();
        moreActions.invalidateAll();
        zoomControls.invalidateAll();
        selectedPoi.invalidateAll();
        mapLoadFailure.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only the read of this binding's bits; the children are then asked in a fixed
     * order outside it, and the first one with pending work ends the search with true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarParameterModal.hasPendingBindings()) {
            return true;
        }
        if (noSpaces.hasPendingBindings()) {
            return true;
        }
        if (nothingMatched.hasPendingBindings()) {
            return true;
        }
        if (poiHeader.hasPendingBindings()) {
            return true;
        }
        if (moreActions.hasPendingBindings()) {
            return true;
        }
        if (zoomControls.hasPendingBindings()) {
            return true;
        }
        if (selectedPoi.hasPendingBindings()) {
            return true;
        }
        if (mapLoadFailure.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each handler marks one bit for one local field slot and returns true only for field id 0;
     * any other field id marks nothing and returns false. The bits run theme 0x1, nothing-matched
     * 0x2, load failure 0x4, selected POI 0x8, no-spaces 0x10, toolbar 0x20, zoom controls 0x40,
     * POI header 0x80 and more actions 0x100.
     */
    private boolean onThemeChanged(LiveData<ThemeColors> theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNothingMatchedChanged(NothingMatchedBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMapFailureChanged(MapLoadFailureBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedPoiChanged(SelectedPoiBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoSpacesChanged(NoAvailableSpacesBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarParameterModalBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onZoomControlsChanged(ZoomControlsBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            } 
        }
        return false;
    }
    private boolean onPoiHeaderChanged(AllPoiHeaderBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMoreActionsChanged(MoreActionsButtonBinding vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a notification by the slot it was registered under and casts the object to that
     * slot's type; a slot outside 0 to 8 returns false, so the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onNothingMatchedChanged((NothingMatchedBinding) object, fieldId);
            case 2 :
                return onMapFailureChanged((MapLoadFailureBinding) object, fieldId);
            case 3 :
                return onSelectedPoiChanged((SelectedPoiBinding) object, fieldId);
            case 4 :
                return onNoSpacesChanged((NoAvailableSpacesBinding) object, fieldId);
            case 5 :
                return onToolbarChanged((ToolbarParameterModalBinding) object, fieldId);
            case 6 :
                return onZoomControlsChanged((ZoomControlsBinding) object, fieldId);
            case 7 :
                return onPoiHeaderChanged((AllPoiHeaderBinding) object, fieldId);
            case 8 :
                return onMoreActionsChanged((MoreActionsButtonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only id 184 is handled, and its value is cast to LiveData without a type check, so another
     * object type throws ClassCastException; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (184 == variableId) {
            setTheme((LiveData<ThemeColors>) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the observation in slot 0 from the old LiveData to the new one before storing it. A
     * null theme still marks bit 0x1, so the next pass writes colour 0 to the local views and
     * hands null to every child.
     */
    @Override
    public void setTheme(@Nullable LiveData<ThemeColors> theme) {
        updateLiveDataRegistration(0, theme);
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * The same owner goes to every child, so LiveData they observe can deliver updates as well as
     * the theme observed here.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarParameterModal.setLifecycleOwner(lifecycleOwner);
        this.noSpaces.setLifecycleOwner(lifecycleOwner);
        this.nothingMatched.setLifecycleOwner(lifecycleOwner);
        this.poiHeader.setLifecycleOwner(lifecycleOwner);
        this.moreActions.setLifecycleOwner(lifecycleOwner);
        this.zoomControls.setLifecycleOwner(lifecycleOwner);
        this.selectedPoi.setLifecycleOwner(lifecycleOwner);
        this.mapLoadFailure.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Takes and clears the bits in one locked step, so a change arriving during this pass sets
     * fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> theme = this.theme;
        ThemeColors themeValue = null;
        int themeWindowBackground = 0;
        int themeTextColorSecondary = 0;

        // 0x201 is the theme bit plus the full-rebind bit. A null LiveData or a LiveData with no
        // value leaves both colours at 0. For example, an unset theme gives backgroundView a
        // transparent background and gives iconView a tint and titleText a text colour of 0.
        if ((dirtyFlags & 0x201L) != 0) {

                if (theme != null) {
                    themeValue = theme.getValue();
                }
                if (themeValue != null) {
                    themeWindowBackground = themeValue.getWindowBackgroundColor();
                    themeTextColorSecondary = themeValue.getSecondaryTextColor();
                }
        }
        // The children receive the LiveData itself, not its current value, while headerView is
        // styled from the unwrapped value, which may be null.
        if ((dirtyFlags & 0x201L) != 0) {

            this.selectedPoi.setTheme(theme);
            ThemeAdapters.applyTheme(this.headerView, themeValue);
            this.titleText.setTextColor(themeTextColorSecondary);
            this.toolbarParameterModal.setTheme(theme);
            this.mapLoadFailure.setTheme(theme);
            this.moreActions.setTheme(theme);
            this.noSpaces.setTheme(theme);
            this.nothingMatched.setTheme(theme);
            BindingAdapters.setImageTintColor(this.iconView, themeTextColorSecondary);
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(themeWindowBackground));
            this.poiHeader.setStatus(theme);
            this.zoomControls.setItem(theme);
        }
        // setShowActions(false) is only written on a full rebind, since no variable or field of
        // this binding can change it.
        if ((dirtyFlags & 0x200L) != 0) {

            this.toolbarParameterModal.setShowActions(false);
        }
        // executeBindingsOn runs on all eight children on every pass whatever bits were set, so
        // the child bits 0x2 to 0x100 are not read in this method; each child carries out only its
        // own pending work.
        executeBindingsOn(toolbarParameterModal);
        executeBindingsOn(noSpaces);
        executeBindingsOn(nothingMatched);
        executeBindingsOn(poiHeader);
        executeBindingsOn(moreActions);
        executeBindingsOn(zoomControls);
        executeBindingsOn(selectedPoi);
        executeBindingsOn(mapLoadFailure);
    }
}
