/*
 * Abstract binding base that exposes a titleView and a bindable theme-colour LiveData named
 * valueData. Subclasses decide how setValueData stores it and marks the layout for rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class ItemValueBinding extends androidx.databinding.ViewDataBinding {
    public final View titleView;

        protected ItemValueBinding(Object bindingComponent, View root, int localFieldCount
            , View titleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.titleView = titleView;
        }

    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> valueData;

    public abstract void setValueData(androidx.lifecycle.LiveData<app.model.ThemeColors> valueData);

}
