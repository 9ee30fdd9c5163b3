/*
 * Applies a theme colours value to a progress view through a static applyTheme helper on that
 * view's class. setProgressData, or setVariable with id 184, registers the LiveData as observed
 * field 0, stores it in the inherited data field and sets flag 0x1. LiveData updates set the same
 * flag through onFieldChange. invalidateAll sets 0x2, and executeBindings takes and clears the
 * flags under the lock and calls the helper when either flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogProgressBinding extends ProgressBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public DialogProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: the constraint layout root at index 0 and the progress view at
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.nowviews.ProgressView) bindings[1]
            );
        this.root.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // Makes applyTheme run once after construction, even when there is no data.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setProgressData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> progressData) {
        // Replaces any earlier LiveData observer with one on this LiveData.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) progressData);
        this.data = progressData;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    private boolean onProgressDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> ProgressData, int fieldId) {
        // Only field id 0 counts, and returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> progressData = data;
        app.model.ThemeColors progressDataValue = null;

        // Mask 0x3 joins the data flag 0x1 and the invalidate flag 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

                if (progressData != null) {
                    // read progressData.getValue()
                    progressDataValue = progressData.getValue();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The value passed is null when no LiveData is set or when it holds no value yet, so
            // the helper receives null in those cases.
            com.zennetec.nowviews.ProgressView.applyTheme(this.progressView, progressDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressData
        flag 1 (0x2L): null
    flag mapping end*/
}
