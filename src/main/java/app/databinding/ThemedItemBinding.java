package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

/**
 * Base of the bindings of a section's item layouts (item_layout, vertical_item_layout): their one
 * variable is the theme the item is drawn with.
 */
public abstract class ThemedItemBinding extends ViewDataBinding {
    @Bindable
    protected ThemeColors mThemeColors;

    protected ThemedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setThemeColors(@Nullable ThemeColors themeColors);
}
