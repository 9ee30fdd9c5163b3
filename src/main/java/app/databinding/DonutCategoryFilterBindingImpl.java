/*
 * Concrete binding for dount_category_filter. mapBindings walks the root and fills a two-slot
 * array using sViewsWithIds, and the chip group found in slot 1 is handed to the base class. No
 * variable is declared, so setVariable rejects every id. executeBindings only clears the dirty
 * flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds dount_category_filter: the scroll view is the root (slot 0), the chip group slot 1.
 */
public class DonutCategoryFilterBindingImpl extends DonutCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chip group needs an entry. The root is taken as slot 0 without one, and there
        // are no included layouts, so sIncludes stays null.
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.chip_group, 1);
    }

    private long mDirtyFlags = -1L;

    public DonutCategoryFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must be one more than the highest slot used. With slot 1 mapped, a smaller
        // value would leave bindings[1] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DonutCategoryFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ChipGroup) bindings[1]
        );

        // Clears whatever tag the layout gave the root, then setRootTag stores this binding there
        // so it can be found from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit the class ever sets, so hasPendingBindings is true exactly from
            // invalidateAll until executeBindings resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
