/*
 * Binds a card layout to two variables: a LiveData of ThemeColors and a selected flag. Setters and
 * LiveData emissions record which inputs changed as bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. Bit 0x1 stands for the item or its value, 0x2 for the selected flag and
 * 0x4 for a full refresh from invalidateAll, so the view code tests masks 0x5 and 0x6. The
 * LiveData is registered as local field 0, so its emissions arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.bindings.ButtonThemeBindings;
import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class CardBinding2 extends CardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so that nothing counts as bound yet; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to binding slots 4 to 7; slots 0 to 3 are filled from views tagged in the
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.C2, 4);
        sViewsWithIds.put(IdResources.D2, 5);
        sViewsWithIds.put(IdResources.R3, 6);
        sViewsWithIds.put(IdResources.r2, 7);
    }


    public CardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an 8-slot array, whose indices the
        // private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to reserve one observable local field, the item LiveData.
        // Slot 7 (FrameLayout) and slot 6 (Guideline) are passed in a different order from their
        // slot numbers, so the casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (Guideline) bindings[6]
        );
        // Clearing the tags that mapBindings used for lookup keeps them from being found again
        // when the tree is scanned later.
        this.imageView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // setRootTag must come before invalidateAll so the root view is linked to this binding
        // before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0, meaning the observed value itself, counts as a change; it marks bit 0x1 and
     * returns true, which lets the base class schedule a rebind.
     */
    private boolean onItemChanged(LiveData Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean SelectedFlag) {
        // Stored without observation; the value is read only when executeBindings runs.
        this.selectedFlag = SelectedFlag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 16 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable LiveData<ThemeColors>  Item) {
        // Re-registering first moves observation from the old LiveData to the new one, so later
        // emissions from the replaced object no longer mark this binding dirty.
        updateLiveDataRegistration(0, (LiveData<?>) Item);

        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 184 is the id that setVariable routes to setItem.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock, so a setter running during the pass sets
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> item = this.item;
        Boolean selectedFlag = this.selectedFlag;

        boolean selectedFlagValue = false;
        int itemValueIconRes = 0;
        int itemValueBackgroundColor = 0;
        int itemValueAccentColor = 0;
        int itemValueTextColor = 0;
        int accentColorWithAlpha = 0;
        ThemeColors itemValue = null;

        long dirtyFlagsAndone5L = dirtyFlags & 0x5L;
        // Runs when the item changed (0x1) or on a full refresh (0x4). For example, after only
        // setSelectedFlag the flags are 0x2, 0x2 & 0x5 is 0, and the colours are not read again.
        if (dirtyFlagsAndone5L != 0) {

            // A null LiveData, or one with no value yet, leaves every colour at 0, and those zeros
            // are still applied below.
            if (item != null) {
                // read item.getValue()
                itemValue = item.getValue();
            }

            if (itemValue != null) {
                    itemValueIconRes = (itemValue.getIconColor());
                    itemValueBackgroundColor = (itemValue.getBackgroundColor());
                    itemValueAccentColor = (itemValue.getAccentColor());
                    itemValueTextColor = (itemValue.getTextColor());
            }

                // read ButtonThemeBindings.withAlpha(itemValue.getAccentColor(), 65)
                accentColorWithAlpha = ButtonThemeBindings.withAlpha(itemValueAccentColor, 65);
        }

        long dirtyFlagsAndone6L = dirtyFlags & 0x6L;
        // safeUnbox turns a null Boolean into false, so an unset flag shows as not selected.
        if (dirtyFlagsAndone6L != 0) {
                // read ViewDataBinding.safeUnbox(selectedFlag)
                selectedFlagValue = (ViewDataBinding.safeUnbox(selectedFlag));
        }
        // After invalidateAll the flags are 0x4, and both 0x4 & 0x6 and 0x4 & 0x5 are nonzero, so
        // a full refresh updates every view.
        if ((dirtyFlags & 0x6L) != 0) {
            app.adapters.BindingAdapters.setSelectedState(this.imageView, selectedFlagValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices skip the tint while
            // the other colours still apply.
            if (getBuildSdkInt() >= 21) {

                this.imageView.setBackgroundTintList(Converters.convertColorToColorStateList(accentColorWithAlpha));
            }
            // The value named itemValueIconRes comes from getIconColor and is passed through
            // unchanged.
            views.ViewAdapters.setTint(this.imageView, itemValueIconRes);
            this.titleView.setTextColor(itemValueTextColor);
            this.subtitleView.setTextColor(itemValueTextColor);
            // The background colour is wrapped as a drawable because
            // ViewBindingAdapter.setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(itemValueBackgroundColor));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending partial bits are replaced by the
                // full-refresh bit, which covers every view anyway.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a rebind has been requested but has not run yet.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell that this layout does not declare that
        // variable.
        switch (variableId) {
            case 184 :
                setItem((LiveData<ThemeColors>) variable);
                break;
            case 16 :
                setSelectedFlag((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
