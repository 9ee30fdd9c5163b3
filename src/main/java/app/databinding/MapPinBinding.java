/*
 * Binds a map pin card to four variables (theme colors, an item view model, a map template and a
 * summary view model) and to four LiveData values reached through them: enabled, navigation state,
 * selected pin node and loading. Setters and LiveData callbacks OR bits into mDirtyFlags under the
 * binding's lock. executeBindings takes and clears those bits, derives local values and extra
 * branch bits, then updates only the view groups whose mask matches. Bits 0x1 to 0x8 are the
 * LiveData slots, 0x10 to 0x80 the four variables, and 0x100 is a full invalidation.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.models.MPINavigatable;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;

import app.custommap.NavigationPhase;
import app.custommap.NavigationState;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;
import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;

public class MapPinBinding extends CustomMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no binding expression are placed at indices 16 to 19 of the
     * mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(IdResources.innerLayout, 16);
        sViewsWithIds.put(IdResources.barrier, 17);
        sViewsWithIds.put(IdResources.mainLayout, 18);
        sViewsWithIds.put(IdResources.recyclerView, 19);
    }

    public MapPinBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the size of the bindings array that the private constructor casts by index;
        // indices 16 to 19 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MapPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching cases 0 to 3 in onFieldChange; one view
        // argument is passed as null.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[18]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (Barrier) bindings[17]
            , (ImageView) bindings[3]
            , (MaterialButton) bindings[14]
            , (NestedRecyclerView) bindings[19]
            , (View) bindings[15]
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (TextView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[7]
            , (MaterialButton) bindings[12]
            , (TextView) bindings[8]
            , null
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (MaterialButton) bindings[13]
            );
        this.cardView.setTag(null);
        this.footerLayout.setTag(null);
        this.iconView.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.bodyLayout.setTag(null);
        this.chevronView.setTag(null);
        this.subtitleText.setTag(null);
        this.backIcon.setTag(null);
        this.valueText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.emptyText.setTag(null);
        this.closeIcon.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, so the first pass binds every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested in executeBindings (0x110, 0x1af, 0x124,
                // 0x140, 0x182), so a full invalidation refreshes all groups.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (184 == variableId) {
            setStatus((ThemeColors) variable);
        }
        else if (142 == variableId) {
            setItem((CustomMapViewModel2) variable);
        }
        else if (33 == variableId) {
            setMapTemplate((CustomMapTemplateItem) variable);
        }
        else if (198 == variableId) {
            setSummary((CustomMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(ThemeColors Status) {
        this.status = Status;
        synchronized(this) {
            // Status bit 0x10 only reaches the color group, whose mask is 0x110.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setItem(CustomMapViewModel2 Item) {
        this.item = Item;
        synchronized(this) {
            // The item supplies the enabled, loading and pin node values, so bit 0x20 is in both
            // masks 0x1af and 0x124.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setMapTemplate(CustomMapTemplateItem MapTemplate) {
        this.mapTemplate = MapTemplate;
        synchronized(this) {
            // Template bit 0x40 only reaches the pin color and pin text group (mask 0x140).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSummary(CustomMapViewModel Summary) {
        this.summary = Summary;
        synchronized(this) {
            // Summary bit 0x80 reaches the navigation group (0x182) and, through the title
            // visibility rule, the mask 0x1af.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // enabled, 1 navigation state, 2 pin node, 3 loading.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeNavigationState((LiveData<NavigationState>) object, fieldId);
            case 2 :
                return onChangePinNode((LiveData<MPINavigatable.MPINode>) object, fieldId);
            case 3 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEnabled(LiveData<Boolean> IsEnabled, int fieldId) {
        // A LiveData reports a new value with field id 0; any other id returns false, so no bit is
        // set and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationState(LiveData<NavigationState> NavigationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinNode(LiveData<MPINavigatable.MPINode> PinNode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<Boolean> IsLoading, int fieldId) {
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
        long dirtyFlags;
        // Bits are taken and cleared under the lock; dirtyFlags is then a local copy into which
        // the pass ORs its own branch bits, and those bits never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeColors Status = status;
        CustomMapViewModel2 Item = item;
        CustomMapTemplateItem MapTemplate = mapTemplate;
        CustomMapViewModel Summary = summary;
        int statusBackgroundColor;
        int statusSecondaryTextColor;
        int statusButtonTextColor;
        int statusSecondaryIconColor;
        int statusDividerColor;
        int statusPrimaryIconColor;
        int statusAccentColor;
        // With a null Status, or when neither 0x10 nor 0x100 is set, all colors stay 0. The color
        // group below is skipped in the second case, but with a null Status and its bit set, the
        // views receive color 0.
        if ((dirtyFlags & 0x110L) != 0L && Status != null) {
            statusBackgroundColor = Status.getBackgroundColor();
            statusSecondaryTextColor = Status.getSecondaryTextColor();
            statusButtonTextColor = Status.getButtonTextColor();
            statusSecondaryIconColor = Status.getNeutralIconColor();
            statusDividerColor = Status.getDividerColor();
            statusAccentColor = Status.getAccentColor();
            statusPrimaryIconColor = Status.getIconColor();
        } else {
            statusPrimaryIconColor = 0;
            statusBackgroundColor = 0;
            statusSecondaryTextColor = 0;
            statusButtonTextColor = 0;
            statusSecondaryIconColor = 0;
            statusDividerColor = 0;
            statusAccentColor = 0;
        }
        // Mask 0x1af joins every input of the enabled, loading and title rules: all four LiveData
        // slots, item, summary and full invalidation.
        long itemFlags = dirtyFlags & 0x1afL;
        boolean safeUnboxItem_isEnabled;
        MPINavigatable.MPINode pinNode;
        boolean pinNodeMissing;
        String actionLabelText;
        LiveData<MPINavigatable.MPINode> item_pinNode;
        if (itemFlags != 0L) {
            LiveData<Boolean> item_isEnabled;
            if (Item != null) {
                item_isEnabled = Item.getVisibilityLiveData();
            } else {
                item_isEnabled = null;
            }
            // Re-registering slot 0 on each pass moves the observer to whatever LiveData the
            // current item returns, or drops it when the item is null.
            updateLiveDataRegistration(0, item_isEnabled);
            // safeUnbox turns a null value into false, so a null item or an unset LiveData counts
            // as disabled.
            safeUnboxItem_isEnabled = ViewDataBinding.safeUnbox(item_isEnabled != null ? item_isEnabled.getValue() : null);
            if (itemFlags != 0L) {
                if (safeUnboxItem_isEnabled) {
                    // Bit 0x400000 records that the item is enabled and gates the loading read
                    // below; 0x200000 records the opposite branch.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // Mask 0x124 covers full invalidation, item and pin node, the only inputs of the
            // action label.
            long pinNodeFlags = dirtyFlags & 0x124L;
            if (pinNodeFlags != 0L) {
                if (Item != null) {
                    item_pinNode = Item.getSelectedNodeLiveData();
                } else {
                    item_pinNode = null;
                }
                updateLiveDataRegistration(2, item_pinNode);
                if (item_pinNode != null) {
                    pinNode = item_pinNode.getValue();
                } else {
                    pinNode = null;
                }
                pinNodeMissing = pinNode == null;
                if (pinNodeFlags != 0L) {
                    if (pinNodeMissing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (pinNodeMissing) {
                    // The secondary button's label depends only on whether a pin node is selected:
                    // a null node picks one string resource, any node the other.
                    actionLabelText = this.secondaryButton.getResources().getString(ResourceIds2.noPinNodeLabel);
                } else {
                    actionLabelText = this.secondaryButton.getResources().getString(ResourceIds2.pinNodeLabel);
                }
            } else {
                actionLabelText = null;
                item_pinNode = null;
                pinNode = null;
                pinNodeMissing = false;
            }
        } else {
            actionLabelText = null;
            item_pinNode = null;
            pinNode = null;
            safeUnboxItem_isEnabled = false;
            pinNodeMissing = false;
        }
        long pinFlags = dirtyFlags & 0x140L;
        int pinTextVisibility;
        String mapTemplatePinText;
        String mapTemplatePinColor;
        // For example, a template whose pin text is empty or null gives pinTextVisibility GONE,
        // and a null template does the same with a null color.
        if (pinFlags != 0L) {
            if (MapTemplate != null) {
                mapTemplatePinColor = MapTemplate.getPinColor();
                mapTemplatePinText = MapTemplate.getPinText();
            } else {
                mapTemplatePinText = null;
                mapTemplatePinColor = null;
            }
            boolean pinTextEmpty = TextUtils.isEmpty(mapTemplatePinText);
            if (pinFlags != 0L) {
                dirtyFlags |= !pinTextEmpty ? 0x4000L : 0x2000L;
            }
            pinTextVisibility = !pinTextEmpty ? View.VISIBLE : View.GONE;
        } else {
            mapTemplatePinText = null;
            mapTemplatePinColor = null;
            // 0 equals View.VISIBLE, but the value is only applied when mask 0x140 matches, which
            // this branch excludes.
            pinTextVisibility = 0;
        }
        long navigationFlags = dirtyFlags & 0x182L;
        LiveData<NavigationState> summaryNavigationState;
        NavigationState navigationState;
        NavigationPhase navigationPhase;
        String titleTextValue;
        int overviewVisibility;
        boolean destinationOverview;
        int notOverviewVisibility;
        boolean notDestinationOverview;
        // A null summary, state or phase yields a phase that equals neither compared value. The
        // title then uses the not-started string, the primary button is GONE and the views tied to
        // notDestinationOverview are shown.
        if (navigationFlags != 0L) {
            if (Summary != null) {
                summaryNavigationState = Summary.getJourneyState();
            } else {
                summaryNavigationState = null;
            }
            // Slot 1 follows the summary's journey state LiveData.
            updateLiveDataRegistration(1, summaryNavigationState);
            if (summaryNavigationState != null) {
                navigationState = summaryNavigationState.getValue();
            } else {
                navigationState = null;
            }
            if (navigationState != null) {
                navigationPhase = navigationState.getPhase();
            } else {
                navigationPhase = null;
            }
            boolean navigationStarted = navigationPhase == NavigationPhase.NAVIGATION_STARTED;
            destinationOverview = navigationPhase == NavigationPhase.DESTINATION_OVERVIEW;
            notDestinationOverview = navigationPhase != NavigationPhase.DESTINATION_OVERVIEW;
            if (navigationFlags != 0L) {
                dirtyFlags |= navigationStarted ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                dirtyFlags |= destinationOverview ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                if (notDestinationOverview) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // The title text depends only on whether the phase is NAVIGATION_STARTED; its
            // visibility is decided separately further down.
            if (navigationStarted) {
                titleTextValue = this.titleText.getResources().getString(ResourceIds2.navigationStartedLabel);
            } else {
                titleTextValue = this.titleText.getResources().getString(ResourceIds2.navigationNotStartedLabel);
            }
            notOverviewVisibility = notDestinationOverview ? View.VISIBLE : View.GONE;
            overviewVisibility = destinationOverview ? View.VISIBLE : View.GONE;
        } else {
            titleTextValue = null;
            navigationPhase = null;
            navigationState = null;
            summaryNavigationState = null;
            overviewVisibility = 0;
            destinationOverview = false;
            notOverviewVisibility = 0;
            notDestinationOverview = false;
        }
        // The loading state is only read while the item is enabled.
        boolean enabledAndLoading;
        // Bit 0x400000 is only set in the enabled branch of this pass, so when the item is
        // disabled or mask 0x1af missed, slot 3 is not re-registered and loading stays false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            LiveData<Boolean> item_isLoading;
            if (Item != null) {
                item_isLoading = Item.getLoadingLiveData();
            } else {
                item_isLoading = null;
            }
            updateLiveDataRegistration(3, item_isLoading);
            enabledAndLoading = ViewDataBinding.safeUnbox(item_isLoading != null ? item_isLoading.getValue() : null);
        } else {
            enabledAndLoading = false;
        }
        long loadingFlags = dirtyFlags & 0x1afL;
        if (loadingFlags != 0L) {
            // enabledAndLoading ends true only when both values are true: enabled and loading give
            // true and set 0x1000000, while enabled=false forces false whatever loading holds.
            if (!safeUnboxItem_isEnabled) {
                enabledAndLoading = false;
            }
            if (loadingFlags != 0L) {
                if (enabledAndLoading) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            enabledAndLoading = false;
        }
        boolean pinNodeNull;
        // When enabled and loading, the navigation state is read again, so notDestinationOverview
        // is current even if the 0x182 block was skipped. A null summary falls back to the
        // LiveData read above, and a null phase counts as not in destination overview.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<NavigationState> summaryNavigationState2 = Summary != null ? Summary.getJourneyState() : summaryNavigationState;
            // pinNodeNull starts true and is cleared only by the pin node check further down.
            pinNodeNull = true;
            updateLiveDataRegistration(1, summaryNavigationState2);
            if (summaryNavigationState2 != null) {
                navigationState = summaryNavigationState2.getValue();
            }
            if ((navigationState != null ? navigationState.getPhase() : navigationPhase) != NavigationPhase.DESTINATION_OVERVIEW) {
                notDestinationOverview = true;
            } else {
                notDestinationOverview = false;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                if (notDestinationOverview) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            pinNodeNull = true;
        }
        long readyFlags = dirtyFlags & 0x1afL;
        boolean readyOutsideOverview;
        // readyOutsideOverview is true only when enabled, loading and not in destination overview;
        // its bit 0x10000 triggers the pin node check below.
        if (readyFlags != 0L) {
            if (enabledAndLoading) {
                readyOutsideOverview = notDestinationOverview;
            } else {
                readyOutsideOverview = false;
            }
            if (readyFlags != 0L) {
                if (readyOutsideOverview) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            readyOutsideOverview = false;
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            // The selected node is read again, so the title rule sees the current node even when
            // the 0x124 block did not run; pinNodeMissing then takes this fresh result.
            if (Item != null) {
                item_pinNode = Item.getSelectedNodeLiveData();
            }
            updateLiveDataRegistration(2, item_pinNode);
            if ((item_pinNode != null ? item_pinNode.getValue() : pinNode) != null) {
                pinNodeNull = false;
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                if (pinNodeNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            pinNodeMissing = pinNodeNull;
        }
        long titleFlags = dirtyFlags & 0x1afL;
        // The title is visible only when readyOutsideOverview holds and no pin node is selected.
        // For example, enabled, loading, phase NAVIGATION_STARTED and a null node give true;
        // selecting a node or entering DESTINATION_OVERVIEW gives false.
        boolean titleTextVisible = titleFlags != 0L ? readyOutsideOverview ? pinNodeMissing : false : false;
        if ((0x110L & dirtyFlags) != 0L) {
            // In the color group, the footer and divider backgrounds become ColorDrawables, and
            // the accent color also feeds the action button's stroke.
            ViewBindingAdapter.setBackground(this.footerLayout, Converters.convertColorToDrawable(statusBackgroundColor));
            app.ui4.BindingAdapters.setImageTintColor(this.iconView, statusPrimaryIconColor);
            this.titleText.setTextColor(statusButtonTextColor);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(statusDividerColor));
            this.subtitleText.setTextColor(statusAccentColor);
            this.valueText.setTextColor(statusAccentColor);
            this.primaryButton.setTextColor(statusButtonTextColor);
            this.secondaryButton.setTextColor(statusAccentColor);
            this.emptyText.setTextColor(statusSecondaryTextColor);
            app.ui4.BindingAdapters.setImageTintColor(this.closeIcon, statusSecondaryIconColor);
            this.actionButton.setTextColor(statusAccentColor);
            this.actionButton.setStrokeColor(Converters.convertColorToColorStateList(statusAccentColor));
            // Tint lists on views and image views need API 21, so on older devices only the text
            // colors and backgrounds set above apply.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(statusAccentColor));
                this.chevronView.setImageTintList(Converters.convertColorToColorStateList(statusAccentColor));
                this.backIcon.setImageTintList(Converters.convertColorToColorStateList(statusSecondaryTextColor));
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(statusAccentColor));
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(statusBackgroundColor));
            }
        }
        // The icon's selected state and the primary button follow destinationOverview. The body,
        // back icon, value text, secondary button, close icon and action button follow
        // notDestinationOverview, so entering the overview swaps which set is shown.
        if ((dirtyFlags & 0x182L) != 0L) {
            app.adapters.BindingAdapters.setSelectedState(this.iconView, destinationOverview);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            app.ui4.BindingAdapters.setVisible(this.bodyLayout, notDestinationOverview);
            app.ui4.BindingAdapters.setVisible(this.backIcon, notDestinationOverview);
            app.ui4.BindingAdapters.setVisible(this.valueText, notDestinationOverview);
            this.primaryButton.setVisibility(overviewVisibility);
            app.ui4.BindingAdapters.setVisible(this.secondaryButton, notDestinationOverview);
            app.ui4.BindingAdapters.setVisible(this.closeIcon, notDestinationOverview);
            this.actionButton.setVisibility(notOverviewVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // The pin color arrives as a string and is applied as a tint by an app adapter; the
            // pin text label is GONE when the text is empty.
            app.ui4.BindingAdapters.setImageTintFromString(this.thumbnailView, mapTemplatePinColor);
            TextViewBindingAdapter.setText(this.emptyText, mapTemplatePinText);
            this.emptyText.setVisibility(pinTextVisibility);
        }
        // titleFlags uses the same mask as the rule's inputs, so the label's visibility is
        // refreshed whenever any of them changed.
        if (titleFlags != 0L) {
            app.ui4.BindingAdapters.setVisible(this.titleText, titleTextVisible);
        }
        // The action label only changes on full invalidation, a new item or a new pin node value.
        if ((dirtyFlags & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, actionLabelText);
        }
    }
}
