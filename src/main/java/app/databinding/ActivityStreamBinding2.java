/*
 * Binds a layout whose only mapped view is the ActivityStreamLayout root, and pushes no values
 * into it. The constructor maps a single view slot, passes it to the base class, tags the root and
 * marks the binding dirty. executeBindings then only clears the dirty flag, so each rebind request
 * ends without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;

public class ActivityStreamBinding2 extends ActivityStreamBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityStreamBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root, slot 0, is the only view mapped, and no ids or
        // includes are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityStreamBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ActivityStreamLayout)bindings[0]);
        // Clears the layout tag on the root so it is not mistaken for an unbound layout on a later
        // bind.
        this.activityStream.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value or marking anything dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object jstObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
