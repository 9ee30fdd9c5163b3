/*
 * Concrete binding for a layout whose only mapped view is its root FrameLayout, with no variables
 * and nothing to bind. It still keeps the dirty-flag bookkeeping: the constructor clears the
 * frame's tag and calls invalidateAll, and executeBindings just resets the flags without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleFrameBinding extends BaseFrameBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SimpleFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot holding the root frame; no id map is needed, so
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it marks a pending pass so hasPendingBindings reports true
                // until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing reads the flags, so the pass only resets them to 0 under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
