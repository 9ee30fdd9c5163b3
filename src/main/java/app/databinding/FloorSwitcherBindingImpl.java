package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;
import custommap2.FloorSwitcherItem;

/**
 * Binds layout floor_switcher: the button shows the floor's name and is marked selected for the
 * current floor, which takes the accent colour; the other floors use the primary text colour.
 */
public class FloorSwitcherBindingImpl extends FloorSwitcherBinding {

    /** Set by a variable change or invalidateAll, cleared when the bindings run. */
    private boolean dirty = true;

    public FloorSwitcherBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.floor_button));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors themeColors) {
        mThemeColors = themeColors;
        markDirty();
    }

    @Override
    public void setItem(@Nullable FloorSwitcherItem item) {
        mItem = item;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        FloorSwitcherItem item = mItem;
        ThemeColors colors = mThemeColors;
        if (item != null) {
            floorButton.setText(item.getMpiMap().getName());
            floorButton.setSelected(item.isSelected());
            if (colors != null) {
                floorButton.setTextColor(item.isSelected() ? colors.getAccentColor() : colors.getPrimaryTextColor());
            }
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }
}
