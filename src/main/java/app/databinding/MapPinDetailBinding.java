/*
 * Binds a map pin detail card to four variables (theme colours, an item view model, a map template
 * and a summary view model) and to four LiveData values those models expose. Each setter and each
 * LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears the bits, recomputes only the values whose inputs are dirty, and pushes them into the
 * views inherited from CustomMapBinding. Intermediate results are chained through extra high bits
 * in the same local flag word, so later steps can tell which branch an earlier step took.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalrorix.sdk.models.MPINavigatable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;

import app.custommap.NavigationPhase;
import app.custommap.NavigationState;
import app.model.ThemeColors;
import app.res.IdResources;
import app.utils.BindingAdapters;
import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;
import com.zennetec.mobilesky.R;

public class MapPinDetailBinding extends CustomMapBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * slots 0 to 15 hold the bound views, whose layout tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.headerActionContainer, 16);
        sViewsWithIds.put(IdResources.markerOverlayView, 17);
        sViewsWithIds.put(IdResources.markerSpace, 18);
        sViewsWithIds.put(IdResources.summaryEndSpace, 19);
        sViewsWithIds.put(IdResources.summaryRecycler, 20);
    }

    public MapPinDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 21-slot array: 16 bound views plus the
        // 5 id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MapPinDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one per LiveData registered in executeBindings (slots
        // 0 to 3). Each array slot is cast to the view type the superclass expects, so the slot
        // numbers must match the layout.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.zennetec.mobilesky.ui.core.views.NestedRecyclerView) bindings[20]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        // Clears the tags that mapBindings used to find the bound views; the root gets the
        // binding's own tag through setRootTag.
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.thumbnailView.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.footerLayout.setTag(null);
        this.chevronView.setTag(null);
        this.valueText.setTag(null);
        this.backIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        this.iconView.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, which then runs every
        // block because each of its masks includes 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the invalidate-all bit alone makes every mask in
                // executeBindings match, so other pending bits are not needed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id to the matching setter, using the same ids the setters
        // pass to notifyPropertyChanged; an unknown id returns false and the value is ignored. A
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((app.model.ThemeColors) variable);
        }
        else if (142 == variableId) {
            setItem((custommap2.CustomMapViewModel2) variable);
        }
        else if (33 == variableId) {
            setMapTemplate((com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem) variable);
        }
        else if (198 == variableId) {
            setSummary((custommap2.CustomMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable app.model.ThemeColors Status) {
        // Stores the theme, marks bit 0x10 so executeBindings recolours the views, notifies
        // observers of property 184 and schedules a rebind. The other three setters follow the
        // same order with their own bit and id.
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable custommap2.CustomMapViewModel2 Item) {
        // A new item makes the next pass re-read its visibility, selected-node and loading
        // LiveData, because 0x20 is in masks 0x1af and 0x124.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setMapTemplate(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem MapTemplate) {
        // Only the pin colour and pin text depend on the template (mask 0x140).
        this.mapTemplate = MapTemplate;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable custommap2.CustomMapViewModel Summary) {
        // A new summary re-reads its journey state (mask 0x182) and, through mask 0x1af, the
        // action button's visibility.
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings: 0
        // visibility, 1 journey state, 2 selected node, 3 loading. Returning true tells
        // ViewDataBinding to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBoundDisplayed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBoundState((androidx.lifecycle.LiveData<app.custommap.NavigationState>) object, fieldId);
            case 2 :
                return onChangeBoundNode((androidx.lifecycle.LiveData<com.dalrorix.sdk.models.MPINavigatable.MPINode>) object, fieldId);
            case 3 :
                return onChangeBoundNavigating((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoundDisplayed(androidx.lifecycle.LiveData<java.lang.Boolean> BoundDisplayed, int fieldId) {
        // fieldId 0 signals that the observed LiveData emitted a new value; any other id is
        // ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoundState(androidx.lifecycle.LiveData<app.custommap.NavigationState> BoundState, int fieldId) {
        // Sets 0x2, which reruns the journey-state block (mask 0x182) and the action-visibility
        // chain (mask 0x1af).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoundNode(androidx.lifecycle.LiveData<com.dalrorix.sdk.models.MPINavigatable.MPINode> BoundNode, int fieldId) {
        // Sets 0x4, which re-reads the node for the title text (mask 0x124) and feeds the
        // action-visibility chain.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoundNavigating(androidx.lifecycle.LiveData<java.lang.Boolean> BoundNavigating, int fieldId) {
        // Sets 0x8; the loading value is re-read only through mask 0x1af and only while the item
        // is displayed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every block in this pass works from the same four
        // values.
        ThemeColors status = this.status;
        CustomMapViewModel2 item = this.item;
        CustomMapTemplateItem mapTemplate = this.mapTemplate;
        CustomMapViewModel summary = this.summary;

        int colorBackground;
        int colorDrawerHeader;
        int colorHeaderActionPrimary;
        int colorRouteCaption;
        int colorPrimary;
        int colorPrimaryButtons;
        int colorDropdownHeader;
        // Colours are read only when the theme or invalidate-all bit is set. With a null theme
        // every colour stays 0, which as an ARGB int is fully transparent, and that value is still
        // applied below.
        if ((dirtyFlags & 0x110L) != 0 && status != null) {
            colorBackground = status.getBackgroundColor();
            colorDrawerHeader = status.getSecondaryTextColor();
            colorHeaderActionPrimary = status.getButtonTextColor();
            colorRouteCaption = status.getNeutralIconColor();
            colorPrimary = status.getDividerColor();
            colorPrimaryButtons = status.getAccentColor();
            colorDropdownHeader = status.getIconColor();
        }
        else {
            colorDropdownHeader = 0;
            colorBackground = 0;
            colorDrawerHeader = 0;
            colorHeaderActionPrimary = 0;
            colorRouteCaption = 0;
            colorPrimary = 0;
            colorPrimaryButtons = 0;
        }

        boolean displayed;
        MPINavigatable.MPINode node;
        boolean nodeMissing;
        String primaryTextValue;
        LiveData<MPINavigatable.MPINode> boundNode;
        // Mask 0x1af covers invalidate-all, item, summary and all four LiveData bits, which are
        // every input of the action button's visibility. A null item or a null LiveData value
        // unboxes to false.
        if ((dirtyFlags & 0x1afL) != 0) {
            LiveData<Boolean> boundDisplayed = item != null ? item.getVisibilityLiveData() : null;
            updateLiveDataRegistration(0, boundDisplayed);
            displayed = ViewDataBinding.safeUnbox(boundDisplayed != null ? boundDisplayed.getValue() : null);
            // Bit 0x400000 records that the item is displayed and gates the loading read below;
            // while the item is hidden, navigating stays false without being read.
            if (displayed) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            // The selected node is read only when the item, the node LiveData or invalidate-all is
            // dirty (mask 0x124); otherwise the title text is left as it is.
            if ((dirtyFlags & 0x124L) != 0) {
                boundNode = item != null ? item.getSelectedNodeLiveData() : null;
                updateLiveDataRegistration(2, boundNode);
                node = boundNode != null ? boundNode.getValue() : null;
                nodeMissing = node == null;
                if (nodeMissing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // Example: no selected node gives the R.string.occ_text_route_to_room text, and
                // any selected node gives R.string.action_search.
                if (nodeMissing) {
                        primaryTextValue = titleText.getResources().getString(R.string.occ_text_route_to_room);
                }
                else {
                        primaryTextValue = titleText.getResources().getString(R.string.action_search);
                }
            }
            else {
                primaryTextValue = null;
                boundNode = null;
                node = null;
                nodeMissing = false;
            }
        }
        else {
            primaryTextValue = null;
            boundNode = null;
            node = null;
            displayed = false;
            nodeMissing = false;
        }

        int pinLabelVisibility;
        String pinText;
        String pinColor;
        // Pin colour and text come from the template; a null template leaves both null.
        if ((dirtyFlags & 0x140L) != 0) {
            if (mapTemplate != null) {
                pinColor = mapTemplate.getPinColor();
                pinText = mapTemplate.getPinText();
            }
            else {
                pinText = null;
                pinColor = null;
            }
            boolean pinTextEmpty = TextUtils.isEmpty(pinText);
            dirtyFlags |= !pinTextEmpty ? 0x4000L : 0x2000L;
            // 0 and 8 are View.VISIBLE and View.GONE, so for example a null or empty pin text
            // hides the label.
            pinLabelVisibility = !pinTextEmpty ? 0 : 8;
        }
        else {
            pinText = null;
            pinColor = null;
            pinLabelVisibility = 0;
        }

        LiveData<NavigationState> boundState;
        NavigationState state;
        String actionText;
        int overviewButtonVisibility;
        boolean overview;
        int endButtonVisibility;
        NavigationPhase phase;
        boolean notOverview;
        // Derives the phase-dependent values from the journey state. A null summary, state or
        // phase counts as neither started nor overview, so the idle action text shows, the
        // secondary button is visible and the primary button is gone.
        if ((dirtyFlags & 0x182L) != 0) {
            boundState = summary != null ? summary.getJourneyState() : null;
            updateLiveDataRegistration(1, boundState);
            state = boundState != null ? boundState.getValue() : null;
            phase = state != null ? state.getPhase() : null;
            boolean navigationStarted = phase == NavigationPhase.NAVIGATION_STARTED;
            overview = phase == NavigationPhase.DESTINATION_OVERVIEW;
            notOverview = phase != NavigationPhase.DESTINATION_OVERVIEW;
            // The high bits set here record branch outcomes for later steps; in particular,
            // 0x4000000 from the not-overview branch is required by notNavigationStarted.
            dirtyFlags |= navigationStarted ? 0x40000L : 0x20000L;
            if ((dirtyFlags & 0x182L) != 0) {
                dirtyFlags |= overview ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (notOverview) {
                        dirtyFlags |= 0x4100000L;
                }
                else {
                        dirtyFlags |= 0x2080000L;
                }
            }
            if (navigationStarted) {
                    actionText = actionButton.getResources().getString(R.string.navigation_started_action);
            }
            else {
                    actionText = actionButton.getResources().getString(R.string.navigation_idle_action);
            }
            // overview and notOverview are complements, so exactly one of secondaryButton and
            // primaryButton is VISIBLE for any phase.
            endButtonVisibility = notOverview ? 0 : 8;
            overviewButtonVisibility = overview ? 0 : 8;
        }
        else {
            actionText = null;
            phase = null;
            state = null;
            boundState = null;
            overviewButtonVisibility = 0;
            overview = false;
            endButtonVisibility = 0;
            notOverview = false;
        }

        boolean navigating;
        // Local field 3 is registered only here, so the loading LiveData is re-read only on passes
        // where the item is displayed.
        if ((dirtyFlags & 0x400000L) != 0) {
            LiveData<Boolean> boundNavigating = item != null ? item.getLoadingLiveData() : null;
            updateLiveDataRegistration(3, boundNavigating);
            navigating = ViewDataBinding.safeUnbox(boundNavigating != null ? boundNavigating.getValue() : null);
        }
        else {
            navigating = false;
        }

        boolean displayedAndNavigating;
        if ((dirtyFlags & 0x1afL) != 0) {
            // Example: displayed true and loading true set 0x1000000, which triggers the phase
            // re-read below; if either is false, 0x800000 is set instead.
            displayedAndNavigating = displayed && navigating;
            if (displayedAndNavigating) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
        }
        else {
            displayedAndNavigating = false;
        }

        // the phase is only needed here when navigation is shown
        if ((dirtyFlags & 0x1000000L) != 0) {
            // When mask 0x182 was clear, the journey-state block left state and phase null, so
            // this re-read is what lets navigatingNotOverview and the footer flag see the real
            // phase; with a null summary it falls back to boundState.
            LiveData<NavigationState> stateData = summary != null ? summary.getJourneyState() : boundState;
            updateLiveDataRegistration(1, stateData);
            if (stateData != null) {
                state = stateData.getValue();
            }
            if (state != null) {
                phase = state.getPhase();
            }
            // Recomputed from the fresh phase and, when 0x182 is dirty, recorded again in the
            // branch bits.
            notOverview = phase != NavigationPhase.DESTINATION_OVERVIEW;
            if ((dirtyFlags & 0x182L) != 0) {
                if (notOverview) {
                        dirtyFlags |= 0x4100000L;
                }
                else {
                        dirtyFlags |= 0x2080000L;
                }
            }
        }

        boolean navigatingNotOverview;
        if ((dirtyFlags & 0x1afL) != 0) {
            // Example: displayed, loading and phase NAVIGATION_STARTED give true and bit 0x10000;
            // phase DESTINATION_OVERVIEW gives false.
            navigatingNotOverview = displayedAndNavigating && notOverview;
            if (navigatingNotOverview) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        else {
            navigatingNotOverview = false;
        }

        // True only when the not-overview branch set 0x4000000 and the phase is not
        // NAVIGATION_STARTED; a null phase counts as not started.
        boolean notNavigationStarted = (dirtyFlags & 0x4000000L) != 0 && phase != NavigationPhase.NAVIGATION_STARTED;

        // When the action button may show, the selected node is re-read even if mask 0x124 was
        // clear, since node is then still null; with a null item the node counts as missing.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (item != null) {
                boundNode = item.getSelectedNodeLiveData();
            }
            updateLiveDataRegistration(2, boundNode);
            nodeMissing = (boundNode != null ? (MPINavigatable.MPINode) boundNode.getValue() : node) == null;
            if ((dirtyFlags & 0x124L) != 0) {
                if (nodeMissing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        boolean actionVisibilityChanged = (dirtyFlags & 0x1afL) != 0;
        // The action button is visible only while the item is displayed and loading, the phase is
        // not the destination overview, and no node is selected.
        boolean actionButtonVisible = actionVisibilityChanged && navigatingNotOverview && nodeMissing;
        // Example: a null phase makes the footer visible, while NAVIGATION_STARTED or
        // DESTINATION_OVERVIEW hides it.
        boolean headerVisible = (dirtyFlags & 0x182L) != 0 && notOverview && notNavigationStarted;

        // Theme colours are pushed only when 0x10 or invalidate-all is set, so a colour change
        // does not rerun the visibility logic and vice versa.
        if ((dirtyFlags & 0x110L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorBackground));
            views.ViewAdapters.setTint(this.closeIcon, colorDropdownHeader);
            this.actionButton.setTextColor(colorHeaderActionPrimary);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(colorPrimary));
            this.valueText.setTextColor(colorPrimaryButtons);
            this.subtitleText.setTextColor(colorPrimaryButtons);
            this.primaryButton.setTextColor(colorHeaderActionPrimary);
            this.titleText.setTextColor(colorPrimaryButtons);
            this.emptyText.setTextColor(colorDrawerHeader);
            views.ViewAdapters.setTint(this.iconView, colorRouteCaption);
            this.secondaryButton.setTextColor(colorPrimaryButtons);
            this.secondaryButton.setStrokeColor(Converters.convertColorToColorStateList(colorPrimaryButtons));
            // Tint-list setters exist only from API 21, so on older devices these five tints are
            // not applied.
            if (getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(colorPrimaryButtons));
                this.chevronView.setImageTintList(Converters.convertColorToColorStateList(colorPrimaryButtons));
                this.backIcon.setImageTintList(Converters.convertColorToColorStateList(colorDrawerHeader));
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(colorPrimaryButtons));
                this.secondaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(colorBackground));
            }
        }
        // Everything that depends on the phase: the overview marks closeIcon selected, and the
        // back icon, subtitle, title and icon show only outside the overview. The title's text is
        // set separately under mask 0x124.
        if ((dirtyFlags & 0x182L) != 0) {
            app.adapters.BindingAdapters.setSelectedState(this.closeIcon, overview);
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            app.ui4.BindingAdapters.setVisible(this.footerLayout, headerVisible);
            app.ui4.BindingAdapters.setVisible(this.backIcon, notOverview);
            app.ui4.BindingAdapters.setVisible(this.subtitleText, notOverview);
            this.primaryButton.setVisibility(overviewButtonVisibility);
            app.ui4.BindingAdapters.setVisible(this.titleText, notOverview);
            app.ui4.BindingAdapters.setVisible(this.iconView, notOverview);
            this.secondaryButton.setVisibility(endButtonVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // pinColor is passed on as the template's string, and the label's visibility follows
            // pinText as computed above.
            BindingAdapters.setSimpleBackgroundColor(this.thumbnailView, pinColor);
            TextViewBindingAdapter.setText(this.emptyText, pinText);
            this.emptyText.setVisibility(pinLabelVisibility);
        }
        if (actionVisibilityChanged) {
            app.ui4.BindingAdapters.setVisible(this.actionButton, actionButtonVisible);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Written only when the node path ran, so otherwise the title keeps its previous text.
            TextViewBindingAdapter.setText(this.titleText, primaryTextValue);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * the first pass. Guarded by this; bits above 0x100 are only ever set in the local copy inside
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item.getVisibilityLiveData()
        0x2L: summary.getJourneyState()
        0x4L: item.getSelectedNodeLiveData()
        0x8L: item.getLoadingLiveData()
        0x10L: status
        0x20L: item
        0x40L: mapTemplate
        0x80L: summary
        0x100L: invalidate all
        higher bits: branch results computed in executeBindings
    */
}
