/*
 * Themes a filter panel from a LiveData of ThemeColors set through setItems. The panel has a
 * divider, a label, a mode switcher, a recycler list and an included filter-categories layout.
 * Each setter or LiveData callback ORs a bit into mDirtyFlags and requests a rebind. When the
 * theme bit or full-rebind bit is set, executeBindings takes and clears the bits under the lock,
 * then reads and applies the divider, dialog background and text colours. The included header
 * binding is invalidated, given the lifecycle owner and executed on every pass, and its pending
 * work counts in hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FilterListBinding2 extends FilterListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout_filter_categories include sits inside view 1, the LinearLayout, and fills
        // slot 5 of the 7 mapBindings slots.
        sIncludes.setIncludes(1, 
            new String[] {"layout_filter_categories"},
            new int[] {5},
            new int[] {ResourceIdsMain.layout_filter_categories});
        sViewsWithIds = new SparseIntArray();
        // filter_recycler_view has no expression, so it is found by id and placed in slot 6.
        sViewsWithIds.put(IdResources.filter_recycler_view, 6);
    }
    /**
     * The LinearLayout holding the include; it is kept only so that its tag can be cleared.
     */
    private final LinearLayout mboundView1;

    public FilterListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: here field 0 is the included header binding and field 1 the Items
        // LiveData, the reverse of BannerModalBinding2's numbering.
        super(bindingComponent, root, 2
            , (View) bindings[3]
            , (ListBinding2) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (FilterModeSwitcher) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[6]
            );
        this.divider.setTag(null);
        setContainedBinding(this.header);
        this.root.setTag(null);
        this.switcher.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x6 theme mask, so a full rebind reapplies every colour.
                mDirtyFlags = 0x4L;
        }
        // The included binding's own flags are reset separately.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; other ids return false.
        if (184 == variableId) {
            setItems((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(LiveData<ThemeColors> Items) {
        // Registered under local id 1, so its value changes return through onFieldChange case 1
        // and set bit 0x2, the same bit this setter sets.
        updateLiveDataRegistration(1, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included header binding and id 1 the Items LiveData.
        switch (localFieldId) {
            case 0 :
                return onFilterCategoriesChanged((ListBinding2) object, fieldId);
            case 1 :
                return onScreenHeaderChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterCategoriesChanged(ListBinding2 FilterCategories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask in executeBindings, so a header change reaches
                    // the child only through the unconditional executeBindingsOn call.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScreenHeaderChanged(LiveData<ThemeColors> Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so that its own LiveData observers follow the
        // lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so bits set while binding runs are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> Items = mItems;
        ThemeColors itemsGetValue = null;
        int itemsGetValuePlainTextColor = 0;
        int itemsGetValueDialogBackgroundColor = 0;
        int itemsGetValueDividerColor = 0;

        // Mask 0x6 is the Items bit 0x2 plus the full-rebind bit 0x4. For example, dirty 0x1
        // (header only) gives 0x1 & 0x6 = 0 and leaves the colours alone, while dirty 0x2 gives
        // 0x2 and reads them again.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read Items.getValue()
                    itemsGetValue = (Items != null) ? Items.getValue() : null;

                    // With a null LiveData or value, all three colours stay 0 and the switcher is
                    // handed null.
                    if (itemsGetValue != null) {
                        // read Items.getValue().getDividerColor()
                        itemsGetValueDividerColor = itemsGetValue.getDividerColor();
                        // read Items.getValue().getDialogBackgroundColor()
                        itemsGetValueDialogBackgroundColor = itemsGetValue.getDialogBackgroundColor();
                        // read Items.getValue().getPlainTextColor()
                        itemsGetValuePlainTextColor = itemsGetValue.getTextColor();
                    }
                }
        if ((dirtyFlags & 0x6L) != 0) {
            // The divider background takes the divider colour, the root the dialog background and
            // the label text the plain text colour; setThemeColors receives the whole value.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(itemsGetValueDividerColor));
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(itemsGetValueDialogBackgroundColor));
            this.switcher.setThemeColors(itemsGetValue);
            this.label.setTextColor(itemsGetValuePlainTextColor);
        }
        // Runs on every pass so that the included header binding flushes its own pending changes.
        executeBindingsOn(header);
    }
    // bit 0 (0x1L): header, bit 1 (0x2L): Items, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
