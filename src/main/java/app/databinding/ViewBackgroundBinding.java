/*
 * Paints one view's background from a LiveData of theme colors. setValueData registers the
 * LiveData and sets bit 0x1, a value change sets the same bit through onFieldChange, and
 * executeBindings turns the background color into a drawable. There are no included layouts and no
 * id-mapped views; the one mapped view goes to the superclass, and titleView is the view whose
 * background is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * This creates view binding to view which has only color state data configuration.
 */
public class ViewBackgroundBinding extends ItemValueBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;

    /**
     * Bits: 0x1 means the LiveData was replaced or changed, 0x2 means a full refresh; the value is
     * -1 until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ViewBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private ViewBackgroundBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // One observable slot, which the LiveData occupies at index 0.
        super(bindingComponent,
                root,
                1,
                (View) bindings[0]);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits matter.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateDataChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean onStateDataChanged(LiveData<ThemeColors> object, int fieldId) {
        // Only fieldId 0 counts; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without changing state.
        if (184 == variableId) {
            setValueData((LiveData<ThemeColors>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValueData(LiveData<ThemeColors> valueData) {
        // Slot 0 starts observing the new LiveData and stops observing any previous one, so later
        // value changes reach onStateDataChanged.
        updateLiveDataRegistration(0, valueData);
        this.valueData = valueData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bits under the lock keeps changes made during this pass for a following
            // pass.
            this.dirtyFlags = 0;
        }

        LiveData<ThemeColors> ld = valueData;
        // Stays 0, a fully transparent color, when the LiveData or its value is null, so the
        // background becomes transparent rather than keeping its old color.
        int backgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            ThemeColors themeColors = (ld != null) ? ld.getValue() : null;
            if (themeColors != null) {
                backgroundColor = themeColors.getBackgroundColor();
            }
        }
        // Example: after invalidateAll the flags equal 0x2, which passes the 0x3 mask, so the
        // background is set even before any LiveData arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(titleView, Converters.convertColorToDrawable(backgroundColor));
        }
    }

}
