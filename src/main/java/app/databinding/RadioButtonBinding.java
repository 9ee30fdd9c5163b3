/*
 * Concrete binding for a radio item layout that tints the radio button from a LiveData of theme
 * colours. setLiveItem registers the LiveData as observed field 0 and sets dirty bit 0x1. A later
 * value change comes back through onFieldChange to onStateChanged, which sets the same bit.
 * executeBindings reads the current value and applies its positive button colour as the tint.
 * invalidateAll sets bit 0x2, which the 0x3 mask also covers, so a full rebind takes the same
 * path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class RadioButtonBinding extends RadioItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are bound through expressions; the title and subtitle have only ids (slots 2, 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
    }

    public RadioButtonBinding(@NonNull DataBindingComponent bD, @NonNull View root) {
        // mapBindings fills four slots from the root, and the casts below must agree with those
        // slot positions.
        this(bD, root, mapBindings(bD, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioButtonBinding(DataBindingComponent bD, View root, Object[] bindings) {
        // Reserves one local field, the slot into which setLiveItem registers the LiveData.
        super(bD, root, 1
            , (ConstraintLayout) bindings[0]
            , (AppCompatRadioButton) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        this.radioButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 184 returns false, telling the caller this layout has no such
        // variable.
        if (184 == variableId) {
            setLiveItem((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveItem(@Nullable LiveData<ThemeColors> Item) {
        // Registering replaces any earlier LiveData in slot 0, so only the latest one is observed.
        // Its updates arrive only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, (LiveData<ThemeColors>) Item);
        this.mLiveItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }


    private boolean onStateChanged(LiveData<ThemeColors> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding the change matters, so it schedules a
                // rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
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
        LiveData<ThemeColors> item = this.mLiveItem;
        int buttonColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                ThemeColors itemValue = null;
                // A null LiveData or a null current value leaves buttonColor at 0, which still
                // becomes a single-colour tint list.
                if (item != null) {
                    itemValue = item.getValue();
                }
                if (itemValue != null) {
                    buttonColor = itemValue.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // setButtonTintList exists only from API 21, so older devices keep the default
                // button tint.
                if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(buttonColor));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
