/*
 * Abstract binding for a list layout. It holds a RecyclerView and a nested HeaderBinding, both set
 * once by the constructor, plus a bindable LiveData of theme colors in item. Subclasses implement
 * setItemsState and the bind logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

public abstract class ItemListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final HeaderBinding header;
    // variables
    @Bindable
    protected LiveData<ThemeColors> item;

    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , HeaderBinding header
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.header = header;
    }

    public abstract void setItemsState(@Nullable LiveData<ThemeColors> ItemsState);

}
