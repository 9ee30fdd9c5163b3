/*
 * Declares the floor button and the two variables a floor row binds, leaving both setters to a
 * subclass that decides how a change schedules a rebind. The constructor only stores the button it
 * is handed, and the getters return the protected fields directly. The theme is a plain
 * ThemeColors value rather than a LiveData, so a new theme reaches the button only through another
 * setThemeColors call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import custommap2.FloorSwitcherItem;

/**
 * Base of FloorSwitcherBindingImpl: one floor's button in the custom map's floor switcher, bound
 * to its item and the theme.
 */
public abstract class FloorSwitcherBinding extends ViewDataBinding {
    @NonNull
    public final Button floorButton;
    @Bindable
    protected ThemeColors mThemeColors;
    @Bindable
    protected FloorSwitcherItem mItem;

    protected FloorSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button floorButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floorButton = floorButton;
    }

    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    @Nullable
    public ThemeColors getThemeColors() {
        return mThemeColors;
    }

    public abstract void setItem(@Nullable FloorSwitcherItem item);

    @Nullable
    public FloorSwitcherItem getItem() {
        return mItem;
    }
}
