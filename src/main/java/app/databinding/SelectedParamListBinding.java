/*
 * Binds a selectable row to a RadioButton. The row gets checked state and title from a
 * SelectedParamListItem and colours from a LiveData of ThemeColors. The LiveData is registered as
 * observed field 0, and its value changes come back through onFieldChange as dirty bit 1. setItem
 * sets bit 2, and bit 4 is the full invalidate. executeBindings takes and clears the flags under
 * the lock, reapplies colours when mask 5 matches and the checked state and text when mask 6
 * matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;

import app.model.ThemeColors;

public class SelectedParamListBinding extends SelectedParamListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SelectedParamListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the radio button, both found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelectedParamListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observer slot, which holds the LiveData
        // registered in setLiveItem.
        super(bindingComponent, root, 1, (ConstraintLayout)bindings[0], (RadioButton)bindings[1]);
        this.rootLayout.setTag((Object)null);
        this.radioButton.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full invalidate, and it is included in both masks, 5 and 6.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            // The raw LiveData cast is unchecked, so a LiveData holding another type fails later,
            // when getValue's result is used as ThemeColors.
            this.setLiveItem((LiveData)variable);
        } else if (103 == variableId) {
            this.setItem((SelectedParamListItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setLiveItem(@Nullable LiveData<ThemeColors> liveItem) {
        // Registering under local field 0 before storing the field replaces any earlier observer.
        // Passing null only unregisters.
        this.updateLiveDataRegistration(0, liveItem);
        this.liveItem = liveItem;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SelectedParamListItem item) {
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onLiveDataChange((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLiveDataChange(LiveData<ThemeColors> liveItem, int fieldId) {
        // Field id 0 is the whole-value change reported for the LiveData. It marks the colours
        // dirty and returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LiveData<ThemeColors> liveItem = this.liveItem;
        SelectedParamListItem item = this.item;
        int titleTextColor = 0;
        boolean isSelected = false;
        int positiveButtonColor = 0;
        String title = null;
        // Mask 5 is the LiveData bit or a full invalidate. A null LiveData or a null current value
        // leaves both colours at 0.
        if ((dirtyFlags & 5L) != 0L) {
            ThemeColors itemValue = null;
            if (liveItem != null) {
                itemValue = liveItem.getValue();
            }

            if (itemValue != null) {
                titleTextColor = itemValue.getTitleTextColor();
                positiveButtonColor = itemValue.getPositiveButtonColor();
            }
        }

        // Mask 6 is the item bit or a full invalidate. A null item unchecks the button and sets
        // its text to null.
        if ((dirtyFlags & 6L) != 0L && item != null) {
            isSelected = item.isSelected();
            title = item.getTitle();
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Button tint lists need SDK 21, so on older versions only the text colours are
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(positiveButtonColor));
            }

            this.radioButton.setHintTextColor(titleTextColor);
            this.radioButton.setTextColor(titleTextColor);
        }

        if ((dirtyFlags & 6L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelected);
            TextViewBindingAdapter.setText(this.radioButton, title);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The content description repeats the title, and the check for SDK 4 or later
                // guards this call.
                this.radioButton.setContentDescription(title);
            }
        }

    }
}
