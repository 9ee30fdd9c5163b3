/*
 * Holds a single ImageView reference, the icon, in a data binding that declares no bindable
 * variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

    public final ImageView icon;

    protected IconBinding(Object _bindingComponent,
                          View _root,
                          int _localFieldCount,
                          ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
