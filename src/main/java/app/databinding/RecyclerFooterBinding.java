/*
 * Holds a RecyclerView and a nested ScreenHeaderBinding for a list layout with a footer. It has no
 * bindable variables, so a subclass only supplies the two references through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFooterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ScreenHeaderBinding footer;

    protected RecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView itemList, ScreenHeaderBinding footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.footer = footer;
    }
}
