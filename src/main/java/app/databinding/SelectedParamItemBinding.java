/*
 * Shows one selectable parameter as a checkbox. The list item supplies the checked state and
 * label, and a LiveData of ThemeColors supplies the button tint and text color. The LiveData sits
 * in observer slot 0, so its value changes arrive through onFieldChange and mark bit 0x1, while
 * setParamItem marks 0x2. executeBindings splits the work: item changes touch only the checked
 * state, text and description, and color changes touch only the tint and text color. The
 * full-rebind bit 0x4 runs both.
 */
package app.databinding;

import android.view.View;

public class SelectedParamItemBinding extends SelectedParamItemBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // 0x1: result live data, 0x2: param item, 0x4: full rebind
    private long mDirtyFlags = -1;

    public SelectedParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two entries: index 0 is the root ConstraintLayout and index 1 the checkbox. Both are
        // found through binding tags, since no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectedParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, which is the LiveData slot used by setResultLiveData.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Id 184 takes the LiveData and 103 the list item; any other id returns false.
            if (184 == variableId) {
                setResultLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
            }
            else if (103 == variableId) {
                setParamItem((com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setResultLiveData(androidx.lifecycle.LiveData<app.model.ThemeColors> ResultLiveData) {
        // Registers the LiveData in slot 0, so later value changes come back through onFieldChange
        // and not only through this setter.
        updateLiveDataRegistration(0, ResultLiveData);
        this.mResultLiveData = ResultLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setParamItem(com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem ParamItem) {
        // The item itself is not observed, so a change to its selected state or title reaches the
        // checkbox only when this setter or invalidateAll runs again.
        this.mParamItem = ParamItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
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
        // Only fieldId 0 marks bit 0x1 and returns true, which makes the base class schedule a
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
            // Copying and clearing under the lock keeps any bits set during the bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> resultLiveData = mResultLiveData;
        com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem paramItem = mParamItem;
        java.lang.String paramItemTitle = null;
        boolean paramItemSelected = false;
        int resultTitleTextColor = 0;
        int resultTintColor = 0;
        app.model.ThemeColors resultLiveDataValue = null;

        // Mask 0x5 is the LiveData bit or full rebind. With no LiveData or no value both colors
        // stay 0, which is transparent in ARGB.
        if ((dirtyFlags & 0x5L) != 0) {

                if (resultLiveData != null) {
                    resultLiveDataValue = resultLiveData.getValue();
                }


                if (resultLiveDataValue != null) {
                    resultTitleTextColor = resultLiveDataValue.getTitleTextColor();
                    resultTintColor = resultLiveDataValue.getTintColor();
                }
        }
        // Mask 0x6 is the item bit or full rebind; a null item gives an unchecked box with a null
        // label.
        if ((dirtyFlags & 0x6L) != 0) {

                if (paramItem != null) {
                    paramItemSelected = paramItem.isSelected();
                    paramItemTitle = paramItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same title serves as the visible text and the content description.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, paramItemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, paramItemTitle);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(paramItemTitle);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Button tint lists need API 21, while the text color is set on every version.
            // Example: a LiveData value change sets only 0x1, so this block runs and the 0x6
            // blocks are skipped, which leaves the checked state untouched.
            if (getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(resultTintColor));
            }
            this.checkBox.setTextColor(resultTitleTextColor);
        }
    }
}
