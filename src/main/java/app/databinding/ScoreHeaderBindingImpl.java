/*
 * Applies one ThemeColors object to a header layout. setItem stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads five colors, tints three images, colors two texts
 * and styles the root layout's shadow and background tint. The item is a plain object, not an
 * observable, so views change only when setItem is called again or everything is invalidated.
 * There are no observed local fields, and onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.IdResources;

public class ScoreHeaderBindingImpl extends ScoreHeaderBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The barrier and the list have ids but no expressions, so they fill slots 6 and 7 of the
     * 8-slot bindings array. Slots 0 to 5 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.headerBarrier, 6);
        sViewsWithIds.put(IdResources.headerList, 7);
    }

    /**
     * The root layout is held here because the base constructor does not receive it, and
     * executeBindings needs it for the shadow and the background tint.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a setItem call during a pass
            // marks a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors item = mItem;
        int itemImageTint = 0;
        int itemDialogBackgroundColor = 0;
        int itemTitleTextColor = 0;
        int itemPositiveButtonColor = 0;
        int itemOutlineShadowColor = 0;

        // Mask 0x3 is the item bit (0x1) or the invalidate-all bit (0x2). A null item leaves every
        // color 0, which is transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.getImageTint()
                    itemImageTint = item.getIconTintColor();
                    // read item.getDialogBackgroundColor()
                    itemDialogBackgroundColor = item.getDialogBackgroundColor();
                    // read item.getTitleTextColor()
                    itemTitleTextColor = item.getTitleTextColor();
                    // read item.getPositiveButtonColor()
                    itemPositiveButtonColor = item.getPositiveButtonColor();
                    // read item.getOutlineShadowColor()
                    itemOutlineShadowColor = item.getShadowColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.adapters.BindingAdapters.setTintColor(this.imageView, itemImageTint);
            // The close button is tinted with the title color, and the badge shares the
            // positive-button color with the body text.
            app.adapters.BindingAdapters.setTintColor(this.closeButton, itemTitleTextColor);
            app.adapters.BindingAdapters.setTintColor(this.badgeImage, itemPositiveButtonColor);
            this.titleText.setTextColor(itemTitleTextColor);
            this.bodyText.setTextColor(itemPositiveButtonColor);
            // The ambient shadow color needs API 28, so older devices keep their default shadow.
            if(getBuildSdkInt() >= 28) {
                this.rootLayout.setOutlineAmbientShadowColor(itemOutlineShadowColor);
            }
            // setBackgroundTintList needs API 21. The dialog background color is turned into a
            // single-color state list.
            if(getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemDialogBackgroundColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    @Override
    public boolean hasPendingBindings() {
        // Bits set by setItem on other threads are seen because the check uses the same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ScoreHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScoreHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, since the item is not watched.
        // bindings[0], the root, is left out of the base call and stored in rootLayout below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.closeButton.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. 0x2 & 0x3 is non-zero, so the first pass applies
                // colors even with no item set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted here. Any other returns false.
        if (184 == variableId) {
            setItem((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(app.model.ThemeColors Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed, so a pending invalidate-all bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
