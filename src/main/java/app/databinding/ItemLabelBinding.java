/*
 * Holds view references for a single label row: a LinearLayout root and a label view found by id.
 * With no bound variables, executeBindings only clears the dirty word, so hasPendingBindings turns
 * false after the first pass.
 */
package app.databinding;

import android.view.View;
import com.zennetec.mobilesky.R;

public class ItemLabelBinding extends app.databinding.TextContainerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The label is looked up by id into slot 1. Slot 0 is the root, passed to the base as
        // container.
        sViewsWithIds.put(R.id.label_view, 1);
    }
    private long mDirtyFlags = -1L;

    public ItemLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Only the root's binding tag needs clearing, because the label was found by id rather
        // than by tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
            // Any variable id is reported as set, with nothing stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
