/*
 * Abstract base binding that holds one image view, icon, for the subclasses that bind its layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public final AppCompatImageView icon;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
