/*
 * Concrete binding for a list layout that has no bindable variables. It finds the root and four
 * views by id and passes them to ListScreenBinding5, and its rebind cycle only sets and clears a
 * single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.res.IdResources;

public class ListBinding extends ListScreenBinding5 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids take slots 1 to 4, and the 5 passed to mapBindings is that array length.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdResources.list_container, 1);
        sViewsWithIds.put(IdResources.list_title, 2);
        sViewsWithIds.put(IdResources.list_icon, 3);
        sViewsWithIds.put(IdResources.list_recycler, 4);
    }

    public ListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order here differs from the argument order: the title in slot 2 is passed last
        // and the icon in slot 3 is passed third. The 0 tells ViewDataBinding that no observable
        // fields are registered.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.headerContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a binding pass only clears the flag that invalidateAll set, which
        // makes hasPendingBindings false again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
