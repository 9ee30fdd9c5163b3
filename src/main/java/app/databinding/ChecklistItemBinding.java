/*
 * Binds one checklist row: a check box shows an item's checked state and label, and a theme
 * colours the check box text, its tint and a divider. Either setter stores its value, marks its
 * own dirty bit and requests a rebind. executeBindings then copies and clears the bits and updates
 * only the views that depend on the changed input. Neither input is LiveData, so later changes
 * inside an item or theme appear only after its setter is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ChecklistItemBinding extends ChecklistBindingBase {

    /**
     * Both are null: the layout has no included layouts and no views reached only by id, so every
     * bound view is found through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout root;

    public ChecklistItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots from the view tree: slot 0 is the root, slot 1 the check
        // box and slot 2 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clearing the binding tags left by inflation keeps later tag lookups from mistaking these
        // views for unbound ones.
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last so the first frame is bound once every view reference is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 2 (0x4) is enough to rebind everything: both masks in
                // executeBindings, 0x5 and 0x6, include that bit.
                mDirtyFlags = 0x4L;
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
        // Id 117 goes to setItem and id 184 to setTheme; any other id returns false so the caller
        // knows it was not handled.
        if (117 == variableId) {
            setItem((com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item) variable);
        }
        else if (184 == variableId) {
            setTheme((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item Item) {
        this.item = Item;
        synchronized(this) {
            // After only setItem the bits are 0x1: 0x1 & 0x5 is non-zero, so the check box state
            // and text update, while 0x1 & 0x6 is zero, so the colours are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setTheme(app.model.ThemeColors Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item item = this.item;
        app.model.ThemeColors data = this.data;
        boolean itemChecked = false;
        java.lang.String itemTitle = null;
        int dataCardBackgroundColor = 0;
        int dataTitleTextColor = 0;
        int dataPositiveButtonColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves the defaults, so the check box ends up unchecked with null
                // text.
                if (item != null) {
                    // read item.isChecked()
                    itemChecked = item.isChecked();
                    // read item.getLabel()
                    itemTitle = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null theme leaves every colour at 0, which is fully transparent.
                if (data != null) {
                    // read data.getCardBackgroundColor()
                    dataCardBackgroundColor = data.getCardBackgroundColor();
                    // read data.getTitleTextColor()
                    dataTitleTextColor = data.getTitleTextColor();
                    // read data.getPositiveButtonColor()
                    dataPositiveButtonColor = data.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, itemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.checkBox.setTextColor(dataTitleTextColor);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dataCardBackgroundColor));
            // setButtonTintList exists only from API 21 on; older builds keep the default tint.
            if (getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataPositiveButtonColor));
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
