package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.ThemeColors;

/**
 * Binding of a section's item layouts (item_layout, vertical_item_layout): a frame the section
 * adapter puts the item's SGV view into. The theme is held for the frame; no view in it is bound
 * to it.
 */
public class ThemedItemBindingImpl extends ThemedItemBinding {
    // bit 0: themeColors, bit 1: everything
    private long mDirtyFlags = -1L;

    public ThemedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (184 == variableId) {
            setThemeColors((ThemeColors) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
