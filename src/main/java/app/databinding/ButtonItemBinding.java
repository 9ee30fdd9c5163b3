/*
 * Abstract binding base that holds the bound button and a bindable ThemeColors item. Concrete
 * subclasses decide how setItem applies the colors, and getItem returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

public abstract class ButtonItemBinding extends ViewDataBinding {
    @Bindable
    protected ThemeColors item;
    public final Button button;


    protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setItem(ThemeColors item);

    public ThemeColors getItem() {
        return item;
    }
}
