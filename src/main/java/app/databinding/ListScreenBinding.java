/*
 * Binds a list screen layout: it finds seven views, hands them to its base class and declares no
 * variables. Only the root container is bound from the layout; the other six views come from the
 * id map. Its dirty-flag cycle has a single bit: invalidateAll sets it and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class ListScreenBinding extends ListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps six view ids to slots 1 to 6; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.K9, 1);
        sViewsWithIds.put(IdResources.z7, 2);
        sViewsWithIds.put(IdResources.R2, 3);
        sViewsWithIds.put(IdResources.B4, 4);
        sViewsWithIds.put(IdResources.d2, 5);
        sViewsWithIds.put(IdResources.t7, 6);
    }


    public ListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 7-slot array, slot 0 for the root and 1 to 6 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the base constructor expects, not slot order (5, 3, 0, 4, 6,
        // 2, 1); moving an entry in the id map requires changing this list as well.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
        );
        // Only the root container carries a lookup tag to clear; the id-mapped views were found by
        // id.
        this.listContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so a pass only clears the flags, and hasPendingBindings then
        // reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1, which is enough to make
                // hasPendingBindings true until the next pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        boolean variableSet = true;
        return variableSet;
    }
}
