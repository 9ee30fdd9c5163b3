/*
 * Tints two images with one color taken from a LiveData of ThemeColors. The setter registers the
 * LiveData in observer slot 0 and marks flag 0x1. A change in its value comes back through
 * onFieldChange, which marks the same flag. executeBindings then reads and clears the flags under
 * the lock, pulls the current tint color and applies it to both images, and invalidateAll forces
 * the same path with flag 0x2.
 */
package app.databinding;

import android.view.View;

public class ImageTintBinding extends ImageTintBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // 0x1: result live data, 0x2: full rebind
    private long mDirtyFlags = -1;

    public ImageTintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 is the root ConstraintLayout, 1 the secondary
        // image and 2 the primary image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed fields, which is the single LiveData slot used
        // by setResultLiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings applies a tint even
        // before any LiveData is set.
        invalidateAll();
    }

    @Override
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 184 is accepted; any other id returns false, so the caller knows
            // the variable does not belong to this layout.
            if (184 == variableId) {
                setResultLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setResultLiveData(androidx.lifecycle.LiveData<app.model.ThemeColors> ResultLiveData) {
        // Registers the LiveData in slot 0, so later value changes reach onFieldChange with
        // localFieldId 0.
        updateLiveDataRegistration(0, ResultLiveData);
        this.mResultLiveData = ResultLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultLiveData(androidx.lifecycle.LiveData<app.model.ThemeColors> ResultLiveData, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and returns true, which lets the base class schedule a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change arriving during the
            // bind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> resultLiveData = mResultLiveData;
        int resultLiveDataValueTintColor = 0;
        app.model.ThemeColors resultLiveDataValue = null;

        // Mask 0x3 covers the LiveData flag and the full rebind. With a null LiveData or a null
        // value the color stays 0, which is fully transparent in ARGB, so both images get a
        // transparent tint.
        if ((dirtyFlags & 0x3L) != 0) {

                if (resultLiveData != null) {
                    resultLiveDataValue = resultLiveData.getValue();
                }


                if (resultLiveDataValue != null) {
                    resultLiveDataValueTintColor = resultLiveDataValue.getTintColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so older devices leave the images
            // untinted.
            if (getBuildSdkInt() >= 21) {
                this.primaryImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(resultLiveDataValueTintColor));
                this.secondaryImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(resultLiveDataValueTintColor));
            }
        }
    }
}
