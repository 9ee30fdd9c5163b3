/*
 * Binds a frame layout's background to the dialog background colour held in a LiveData of theme
 * colours. setData, or setVariable with id 184, registers the LiveData as observed field 0, stores
 * it and sets dirty flag 0x1. A later LiveData change reaches onFieldChange and sets the same
 * flag, while invalidateAll sets flag 0x2 instead. executeBindings takes and clears the flags
 * under the lock, then reads the current value and paints the frame. Every read and write of the
 * flags happens while holding this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityParameterBinding extends CoordinatorFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ActivityParameterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the layout: index 0 is the coordinator root and
        // index 1 is the frame. The private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, and the only one is local field 0, the LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Clears the tags that marked these views for mapBindings.
        this.frame.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the frame gets a background even before setData is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only the 0x2 flag, which
                // executeBindings treats like a data change.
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
            setData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> data) {
        // Moves the observer registration to the new LiveData, which lets onFieldChange hear its
        // updates. A null argument leaves nothing observed.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) data);
        this.mData = data;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    private boolean onBackdropDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> BackdropData, int fieldId) {
        // Only field id 0 marks the binding dirty, and returning true tells the base class a
        // rebind is needed.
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
                return onBackdropDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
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
        androidx.lifecycle.LiveData<app.model.ThemeColors> backdropData = mData;
        int backdropDataDialogBackgroundColor = 0;
        app.model.ThemeColors backdropDataValue = null;

        // Mask 0x3 covers both the data flag and the invalidateAll flag. Example: after setData
        // alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the colour is read.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (backdropData != null) {
                        // read backdropData.getValue()
                        backdropDataValue = backdropData.getValue();
                    }


                    // With a null LiveData or no value yet, the colour stays 0, and
                    // convertColorToDrawable(0) gives a fully transparent background.
                    if (backdropDataValue != null) {
                        // read backdropData.getValue().getDialogBackgroundColor()
                        backdropDataDialogBackgroundColor = backdropDataValue.getDialogBackgroundColor();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frame, androidx.databinding.adapters.Converters.convertColorToDrawable(backdropDataDialogBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
