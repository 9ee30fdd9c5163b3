/*
 * Holds a RecyclerView and an included header layout under a linear root, and binds no values of
 * its own. dirtyFlags tracks only changes in the included binding (bit 1) and full rebinds (bit
 * 2). executeBindings clears them and then runs the included binding's pending work. Invalidation,
 * pending checks and the lifecycle owner are passed on to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.res.ResourceIdsMain;

public class SimpleListBinding extends RecyclerFooterBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The "toolbar_simple" layout is included under the root in slot 0 and fills slot 1. The
        // list in slot 2 comes from VIEW_IDS.
        INCLUDES.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{ResourceIdsMain.toolbar_simple});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.item_list, 2);
    }

    // 1: footer binding changed, 2: full rebind
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public SimpleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private SimpleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included header binding, observed as id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (ScreenHeaderBinding) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.footer);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0 sets bit 1. The bit is there just so hasPendingBindings reports work until
     * the next pass.
     */
    private boolean onIncludedChanged(ScreenHeaderBinding included, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No values are read here, so clearing the flags is enough before handing off to the
        // footer.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.footer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the full-rebind bit and also invalidates the footer, so its views are rebound on
        // the next pass.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.footer.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0:
            return this.onIncludedChanged((ScreenHeaderBinding) object, fieldId);
        default:
            return false;
    }
}

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
