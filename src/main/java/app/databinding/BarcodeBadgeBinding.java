/*
 * Concrete binding for a badge layout that has views but no variables and no observed fields. The
 * constructor maps three views from the root into an array, hands them to the BadgeLayoutBinding
 * constructor and schedules one rebind. executeBindings then only clears the dirty flag, since
 * nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.IdResources;
import com.zennetec.mobilesky.parameter.input.barcode.view.CircularTextView;
import com.zennetec.sdk.mam.ui.views.TextView;

public class BarcodeBadgeBinding extends BadgeLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 hold views found by id. Slot 0, the root container, is located by its
        // binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.badge_label, 1);
        sViewsWithIds.put(IdResources.circular_text, 2);
    }

    public BarcodeBadgeBinding(@NonNull DataBindingComponent bD, @NonNull View root) {
        // Three is the slot count: one for the root and one for each id entry above.
        this(bD, root, mapBindings(bD, root, 3, sIncludes, sViewsWithIds));
    }
    private BarcodeBadgeBinding(DataBindingComponent bD, View root, Object[] bindings) {
        super(bD, root, 0
            , (TextView) bindings[1]
            , (CircularTextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the layout tag that located the root. setRootTag then records this binding on the
        // root under a keyed tag, so DataBindingUtil.getBinding can find it later.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so every field change is ignored and no rebind
        // follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
