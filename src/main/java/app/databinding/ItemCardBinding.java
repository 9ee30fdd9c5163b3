/*
 * Concrete binding for a card that colors its title and three detail texts from a ThemeColors item
 * and picks the card background from the highlighted flag. Setters record each change as a bit in
 * mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits and
 * touches only the views whose inputs changed. The constructor resolves views from the inflated
 * root, clears their binding tags and forces a first full pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.res.IdResources;

public class ItemCardBinding extends BaseCardBinding   {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 8 of the bindings array; slots 0 to 4 belong to the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdResources.card_label, 5);
        sViewsWithIds.put(IdResources.card_content, 6);
        sViewsWithIds.put(IdResources.card_icon, 7);
        sViewsWithIds.put(IdResources.card_footer, 8);
    }

    /**
     * mapBindings fills a 9-slot array (indices 0 to 8), matching the highest slot read in the
     * next constructor.
     */
    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );
        // Removes the binding markers from the views located by tag once they have been resolved
        // into fields.
        this.thirdDetailText.setTag(null);
        this.firstDetailText.setTag(null);
        this.secondDetailText.setTag(null);
        this.view0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings evaluates every branch even though
        // no variable has been set yet.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x4; since 0x4 is inside both masks below (0x5 and
     * 0x7), every view update runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; executeBindings is the only place in this class that
     * zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by numeric binding id: 184 to item and 69 to highlighted; any other id returns false
     * so the caller knows it was not consumed. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (69 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then marks bit 0x1 under the lock, notifies listeners of property 184 and
     * schedules a rebind; several setter calls before the pass merge into one executeBindings.
     */
    @Override
    public void setItem(@Nullable ThemeColors item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    /**
     * Same order as setItem, with bit 0x2 and property 69.
     */
    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so nothing reaching here triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass marks bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = this.item;
        int itemTitleTextColor = 0;
        int itemTextColor = 0;
        Boolean highlighted = this.highlighted;
        int itemTextBackgroundColor = 0;
        int itemDialog_background = 0;
        boolean highlightedValue = false;

        // Text colors depend only on item, so they are read when bit 0x1 or the full-rebind bit
        // 0x4 is set; with a null item they stay 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.getTitleTextColor()
                    itemTitleTextColor = item.getTitleTextColor();
                    // read item.getTextColor()
                    itemTextColor = item.getTextColor();
                }
        }
        // The background depends on both inputs, so mask 0x7 covers item, highlighted and full
        // rebind; safeUnbox turns a null highlighted into false, which selects the dialog
        // background.
        if ((dirtyFlags & 0x7L) != 0) {
            // read highlighted
            highlightedValue = androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
            if((dirtyFlags & 0x7L) != 0) {
                // 0x10 selects the highlighted background, 0x8 the dialog background
                if(highlightedValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Bits 0x10 and 0x8 exist only in this local copy and make only the chosen color getter
        // run. Example: setHighlighted(true) alone gives 0x2, then 0x12, so only
        // getBackgroundColor is read and the title and text colors are skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            if ((dirtyFlags & 0x10L) != 0) {

                if (item != null) {
                    // read item.getTextBackgroundColor()
                    itemTextBackgroundColor = item.getBackgroundColor();
                }
            }

            if ((dirtyFlags & 0x8L) != 0) {

                if (item != null) {
                    // read item.getDialogBackgroundColor()
                    itemDialog_background = item.getDialogBackgroundColor();
                }
            }
        }
        // With a null item the chosen color stays 0, which as an ARGB int is fully transparent.
        int cardBackgroundColor = 0;
        if((dirtyFlags & 0x7L) != 0) {
                    if(highlightedValue) {
                        cardBackgroundColor = itemTextBackgroundColor;
                        }
                    else {
                        cardBackgroundColor = itemDialog_background;
                        }
        }
        // All three detail texts share the item text color, while the title uses its separate
        // title color.
        if ((dirtyFlags & 0x5L) != 0) {

            this.thirdDetailText.setTextColor(itemTextColor);
            this.firstDetailText.setTextColor(itemTextColor);
            this.secondDetailText.setTextColor(itemTextColor);
            this.titleText.setTextColor(itemTitleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.view0.setCardBackgroundColor(cardBackgroundColor);
        }
    }
    // bit 0x1: item, 0x2: highlighted, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
