/*
 * Binds a single progress bar whose indeterminate tint follows a plain ThemeColors value.
 * setThemeColors stores the value, marks bit 0x1 and requests a rebind, and executeBindings then
 * reads the progress color and applies it as the tint. No observer is registered, so the tint is
 * recomputed only after setThemeColors or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.model.ThemeColors;

public class ProgressBinding extends LoaderItemBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * With no id table and a one-entry array, the progress bar is the only mapped view and is
     * taken from slot 0.
     */
    private static final SparseIntArray viewIdToIndex = null;
    private final ProgressBar progressBar;

    // 0x1: status changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdToIndex));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the ThemeColors is held directly rather than observed, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) bindings[0];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; it falls inside the 0x3 mask, so the tint is reapplied.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            this.setThemeColors((ThemeColors)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors Status) {
        this.status = Status;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemeColors Status = this.status;
        int statusProgressColor = 0;
        // Mask 3 covers both the status and full-rebind bits; a null status leaves the color at 0,
        // and that value is still applied as the tint.
        if ((dirtyFlags & 3L) != 0L && Status != null) {
            statusProgressColor = Status.getProgressColor();
        }

        // setIndeterminateTintList exists only from API 21, so on earlier platforms the bar keeps
        // its default tint.
        if ((dirtyFlags & 3L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(statusProgressColor));
        }

    }
}
