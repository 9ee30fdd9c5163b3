/*
 * Binds a check box row so the check box tint follows the positive button color of a LiveData of
 * ThemeColors. Setting the variable registers the LiveData as local field 0, sets dirty bit 0 and
 * requests a rebind; later emissions arrive through onFieldChange and set the same bit.
 * executeBindings takes and clears the dirty mask under the lock, reads the current value and
 * applies the tint on API 21 and above. Bit 1 only forces the first full bind after construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

public class CheckBoxRowBinding extends CheckBoxItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all ones so hasPendingBindings already reports true before invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    public CheckBoxRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a two-slot array: index 0 is the root
        // container and index 1 the check box, both found by their binding tags since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckBoxRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to find views during mapBindings; setRootTag then tags the root
        // with this binding so it can be looked up from the view.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-bind bit; executeBindings masks with 0x3, so this bit alone
                // makes the first pass apply the tint.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 184 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (184 == variableId) {
            setScreenHeader((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreenHeader(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ScreenHeader) {
        // Registering under local field 0 replaces any LiveData observed before, so only the
        // latest one drives rebinds.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) ScreenHeader);
        this.mScreenHeader = ScreenHeader;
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
                return onChangeCheckedData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedData(androidx.lifecycle.LiveData<app.model.ThemeColors> CheckedData, int fieldId) {
        // fieldId 0 marks a whole-object change, which is how a LiveData emission is reported; any
        // other id is ignored and returns false, so no rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change that arrives while bindings
            // run sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> screenHeader = mScreenHeader;
        long screenHeaderFlags = dirtyFlags & 0x3L;
        int positiveButtonColor;

        if (screenHeaderFlags != 0) {
                app.model.ThemeColors screenHeaderDataGetValue;
                if (screenHeader != null) {
                    screenHeaderDataGetValue = screenHeader.getValue();
                } else {
                    screenHeaderDataGetValue = null;
                }
                if (screenHeaderDataGetValue != null) {
                    positiveButtonColor = screenHeaderDataGetValue.getPositiveButtonColor();
                } else {
                    // A null LiveData or a null value yields color 0, so the tint becomes fully
                    // transparent rather than keeping the previous tint.
                    positiveButtonColor = 0;
                }
        } else {
                positiveButtonColor = 0;
        }
        // setButtonTintList exists only from API 21; on older builds the tint is not applied.
        if (screenHeaderFlags != 0 && getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(positiveButtonColor));
        }
    }
}
