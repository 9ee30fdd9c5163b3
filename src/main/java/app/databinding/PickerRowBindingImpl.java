/*
 * Concrete binding for a picker row with three number pickers and cancel, clear and done buttons,
 * driven by two variables: a multiselect flag and ThemeColors. Each setter stores its value,
 * raises a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and updates only the views that depend on what changed. The done button is enabled and
 * takes the theme's positive colour only in multiselect mode; otherwise it gets the disabled text
 * colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.mobilesky.R;

public class PickerRowBindingImpl extends PickerRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take binding slots 5 to 11. Slots 0 to 4 go to the root, the content
        // layout and the three buttons, which the layout marks with binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.title_text, 5);
        sViewsWithIds.put(IdResources.subtitle_text, 6);
        sViewsWithIds.put(IdResources.pickers_layout, 7);
        sViewsWithIds.put(IdResources.start_picker, 8);
        sViewsWithIds.put(IdResources.middle_picker, 9);
        sViewsWithIds.put(IdResources.end_picker, 10);
        sViewsWithIds.put(IdResources.button_bar, 11);
    }

    @Override
    public void setIsMultiselectMode(boolean expanded) {
        // The value is stored before the flag is raised so that a rebind seeing bit 0x1 reads the
        // new value. notifyPropertyChanged uses the same id 75 that setVariable maps to this
        // setter.
        this.mIsMultiselectMode = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Each set bit marks a variable whose views need rebinding. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PickerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, filling slots from the id table
        // and from the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PickerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.NumberPicker) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (android.widget.NumberPicker) bindings[9]
            , (android.widget.NumberPicker) bindings[10]
            );
        // Clearing the tags removes the binding markers once the views are held in fields.
        // setRootTag then links the root view to this binding, and invalidateAll schedules the
        // first full bind.
        this.cancelButton.setTag(null);
        this.doneButton.setTag(null);
        this.clearButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask executeBindings tests (0x7, 0x6, 0x5), so this one bit
                // refreshes all views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (75 == variableId) {
            // The cast unboxes the value, so a null variable for id 75 throws NullPointerException
            // and a wrong type throws ClassCastException.
            setIsMultiselectMode((boolean) variable);
        }
        else if (183 == variableId) {
            setThemeColors((ThemeColors) variable);
        }
        else {
            // Unknown ids return false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors Item) {
        this.mThemeColors = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable and the superclass was given zero local fields, so no
        // field change here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means that a setter running during binding
        // raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mIsMultiselectMode;
        ThemeColors item = mThemeColors;

        // 0x1: expanded, 0x2: item, 0x4: everything; 0x8/0x10 pick the positive button's text color source
        if ((dirtyFlags & 0x7L) != 0) {
            if (expanded) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        int positiveButtonTextColor = 0;
        int itemValueStatusBarColor = 0;
        int itemValuePositiveButtonColor = 0;
        // Theme colours are read only when the item or everything changed and an item exists;
        // otherwise they stay 0.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            itemValueStatusBarColor = item.getStatusBarColor();
            itemValuePositiveButtonColor = item.getPositiveButtonColor();
        }
        // In multiselect mode the positive colour is read again, so a change to only the flag
        // still picks up the item's colour. Example: setIsMultiselectMode(true) alone leaves flags
        // 0x1, so the 0x6 block is skipped, 0x10 is set, the colour comes from the item and the
        // done button gets it.
        if ((dirtyFlags & 0x10L) != 0 && item != null) {
            itemValuePositiveButtonColor = item.getPositiveButtonColor();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with expanded false, the done button's text uses the disabled_button_text
            // resource colour whatever the item holds.
            positiveButtonTextColor = expanded ? itemValuePositiveButtonColor
                    : ViewDataBinding.getColorFromResource(doneButton, R.color.disabled_button_text);
        }

        // The cancel and clear text colours and the content background change only with the item
        // or a full refresh, not with the multiselect flag.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelButton.setTextColor(itemValuePositiveButtonColor);
            this.clearButton.setTextColor(itemValuePositiveButtonColor);
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(itemValueStatusBarColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The enabled state depends only on the flag, so mask 0x5 skips this call when just
            // the item changed.
            BindingAdapters.setEnabledState(this.doneButton, expanded);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.doneButton.setTextColor(positiveButtonTextColor);
        }
    }

}
