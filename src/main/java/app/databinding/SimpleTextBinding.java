/*
 * Binds a layout whose only view is its TextView root. It has no ids, includes, variables or
 * observed fields, so both lookup tables are null and mapBindings fills a single slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding extends SimpleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, which is the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.zennetec.sdk.mam.ui.views.TextView) bindings[0]
        );
        // The TextView is the root itself, so clearing its tag is followed by setting the root
        // tag.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the one pending pass until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
