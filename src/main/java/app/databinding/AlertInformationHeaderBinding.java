/*
 * Sets one text view's colour from the title text colour of a LiveData of theme colours. setData,
 * or setVariable with id 184, registers the LiveData as observed field 0 and sets dirty flag 0x1.
 * Updates from the LiveData set the same flag through onFieldChange, and invalidateAll sets 0x2.
 * executeBindings swaps the flags out under this object's lock and applies the colour whenever
 * either flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlertInformationHeaderBinding extends LabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AlertInformationHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields one bound view, the text view at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AlertInformationHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, and slot 0 holds the LiveData.
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        // Runs an initial bind, so the text colour is set even if no data ever arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value of the field, so after construction only
                // flag 0x2 is pending.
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
        // Moves the LiveData observer from any previous LiveData to this one.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) data);
        this.mData = data;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    private boolean onTitleDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> TitleData, int fieldId) {
        // Returning true for field id 0 makes the base class schedule executeBindings.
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
                return onTitleDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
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
        androidx.lifecycle.LiveData<app.model.ThemeColors> titleData = mData;
        int titleDataTitleTextColor = 0;
        app.model.ThemeColors titleDataValue = null;

        // Example: a LiveData update sets 0x1, and 0x1 & 0x3 is non-zero, so the value is read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (titleData != null) {
                        // read titleData.getValue()
                        titleDataValue = titleData.getValue();
                    }


                    // A null LiveData or a null value leaves the colour at 0, so setTextColor
                    // receives 0, a fully transparent colour.
                    if (titleDataValue != null) {
                        // read titleData.getValue().getTitleTextColor()
                        titleDataTitleTextColor = titleDataValue.getTitleTextColor();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setTextColor(titleDataTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
