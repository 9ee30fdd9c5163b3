/*
 * Holds view references for a section header that has no bound variables: the root LinearLayout,
 * plus a divider and a section label found by id. Nothing is ever pushed into these views, so
 * executeBindings only clears the dirty word, and the first pass ends all pending work.
 */
package app.databinding;

import android.view.View;
import com.zennetec.mobilesky.R;

public class HeaderLabelBinding extends app.databinding.LinearLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The label and divider are looked up by id into slots 1 and 2. Slot 0 is the root, passed
        // on as container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_label, 1);
        sViewsWithIds.put(app.res.IdResources.divider, 2);
    }
    private long mDirtyFlags = -1L;

    public HeaderLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track.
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
            // Every id is reported as set, and nothing is stored, since the layout has no
            // variables.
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
