/*
 * Colours a title with the text colour from a ThemeColors LiveData. setLiveItem registers the
 * LiveData in slot 0 and marks bit 0, value changes come back through onFieldChange to
 * onChangeItem, which marks the same bit, and executeBindings reads the current value and applies
 * its text colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public class TextColorBinding extends ItemTitleBinding2 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bit 0 the LiveData, bit 1 full invalidation; the constructor's invalidateAll replaces the
     * initial -1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TextColorBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root layout, 1 the title; one observable slot is reserved, for the
        // LiveData.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                INCLUDES, VIEWS_WITH_IDS));
    }
    private TextColorBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 1, (TextView)bindings[1]);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null);

        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Reacts only to fieldId 0, a whole-value change, by marking bit 0 and scheduling a rebind.
     */
    private boolean onChangeItem(LiveData<ThemeColors> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;

            return true;
        }
    }

    @Override
    public void setLiveItem(LiveData<ThemeColors> item ) {
        updateLiveDataRegistration(0, item);
        this.liveItem = item;
        synchronized (this) {
            mDirtyFlags |= (1L << 0);
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags     = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = this.liveItem;
        int itemTextColor   = 0;
        // Either bit triggers the read: after invalidateAll, 2 & 3 is 2; a null LiveData or value
        // gives text colour 0.
        if ((dirtyFlags & 3) != 0) {
            ThemeColors item = null;
            if (liveData != null) {
                item = liveData.getValue();
            }
            if (item != null) {
                itemTextColor = item.getTextColor();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.title.setTextColor(itemTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags  != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1, enough for the first pass to apply the colour.
            mDirtyFlags      = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object availableData, int fieldValue) {
        switch (fieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) availableData, fieldValue);
        }
        return false;
    }

    /**
     * Returns false for any id but the one handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setLiveItem((LiveData<ThemeColors>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
