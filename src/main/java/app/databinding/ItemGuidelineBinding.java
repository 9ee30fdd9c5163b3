/*
 * Binds one ThemeColors item onto a row with a title TextView and two separator bars, using a long
 * of dirty bits to decide what to redraw. setItem, or setVariable with id 184, stores the item and
 * sets bit 0x1, while invalidateAll sets 0x2 to force a full pass. executeBindings copies and
 * clears the flags under the lock, then pushes the title color and the separator color. The
 * guideline and image views are only looked up by id and receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public class ItemGuidelineBinding extends GuidelineBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the guideline and image view ids to slots 4 and 5 of the array that mapBindings fills.
     * Slots 0 to 3 are filled by mapBindings from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdResources.guideline, 4);
        sViewsWithIds.put(IdResources.image, 5);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work before the first pass.
     * Bit 0x1 means the item changed and 0x2 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public ItemGuidelineBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 to 3 are the bound views, and 4 and 5 are the
        // id-mapped guideline and image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (NowImageView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.leftBar.setTag(null);
        this.rightBar.setTag(null);
        // Links the root view to this binding. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x2 on its own still passes the 0x3 mask in
                // executeBindings, so every bound view is refreshed.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 184 is the only variable id accepted here. Any other id leaves state untouched and
        // returns false.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setItem that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = mItem;
        int itemSeparatorColor = 0;
        int itemGetTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both colors stay 0. The title then gets a fully transparent
                // text color and both bars get transparent color drawables.
                if (item != null) {
                    // read Item.getSeparatorColor()
                    itemSeparatorColor = item.getSeparatorColor();
                    // read Item.getTitleTextColor()
                    itemGetTitleTextColor = item.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.titleText.setTextColor(itemGetTitleTextColor);

            ViewBindingAdapter.setBackground(this.leftBar, Converters.convertColorToDrawable(itemSeparatorColor));

            ViewBindingAdapter.setBackground(this.rightBar, Converters.convertColorToDrawable(itemSeparatorColor));
        }
    }

    @Override
    public void setItem(ThemeColors item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on id 184 are notified first. requestRebind schedules executeBindings rather
        // than running it inline.
        notifyPropertyChanged(184);
        super.requestRebind();
    }
}
