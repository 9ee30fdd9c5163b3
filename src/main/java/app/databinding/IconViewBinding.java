/*
 * Abstract data-binding base that holds two views from its layout, a plain View and an IconView,
 * for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ui.views.IconView;

public abstract class IconViewBinding extends ViewDataBinding {
    @NonNull
    public final IconView icon;
    @NonNull
    public final View view;

    /**
     * Parameter order is view then icon, opposite to the field declarations; callers must pass
     * them in this order.
     */
    protected IconViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View view
            , IconView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.icon = icon;
    }
}
