/*
 * Binds a title row whose indicator, placeholder and header colours come from one LiveData of
 * theme colours. Setting data registers the LiveData in slot 0, so every new value marks the
 * binding dirty and triggers a rebind. executeBindings reads the current value once, tints and
 * colours the views, then passes the same value to a checklist helper for the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTitleBinding extends TitleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so the four slots (root plus three children)
        // all come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout root;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1: slot 0 holds the observed data LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        // Clearing the tags left by inflation stops later tag lookups from treating these views as
        // unbound.
        this.indicator.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleHeader.setTag(null);
        this.titlePlaceholder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone triggers a full refresh, since the 0x3 mask in executeBindings
                // includes it.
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
        // Only id 184 is accepted; any other id returns false.
        if (184 == variableId) {
            setData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(androidx.lifecycle.LiveData<app.model.ThemeColors> data) {
        // Moves the observer to the new LiveData; its value changes come back as onFieldChange(0,
        // ...).
        updateLiveDataRegistration(0, data);
        this.data = data;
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
                return onChangeData((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.model.ThemeColors> Data, int fieldId) {
        // fieldId 0 is a whole-value change; returning true asks the library to schedule a rebind.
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> data = this.data;
        app.model.ThemeColors dataGetValue = null;
        int dataGetValueAccentColor = 0;
        int dataGetValuePositiveButtonColor = 0;

        // 0x3 means data changed (0x1) or a full invalidate (0x2); at least one of these is set on
        // every pass the library schedules.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null LiveData, or one with no value yet, leaves dataGetValue null and both
                // colours at 0.
                if (data != null) {
                    // read data.getValue()
                    dataGetValue = data.getValue();
                }

                if (dataGetValue != null) {
                    // read data.getValue().getAccentColor()
                    dataGetValueAccentColor = dataGetValue.getAccentColor();
                    // read data.getValue().getPositiveButtonColor()
                    dataGetValuePositiveButtonColor = dataGetValue.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackgroundTintList exists only from API 21 on; older builds keep the default
            // backgrounds.
            if (getBuildSdkInt() >= 21) {
                this.indicator.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataGetValuePositiveButtonColor));
                this.titlePlaceholder.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataGetValuePositiveButtonColor));
            }
            this.titleHeader.setTextColor(dataGetValuePositiveButtonColor);
            // Called after the header's text colour is set, so any property it sets on the header
            // overrides the value set above; it may receive null.
            app.checklist.ChecklistHelper.applyTheme(this.titleHeader, dataGetValue);
            this.titlePlaceholder.setTextColor(dataGetValueAccentColor);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
