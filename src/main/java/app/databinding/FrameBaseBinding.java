/*
 * Holds the frame layout view of a binding layout as a public final field, set once by the
 * constructor that subclasses call with the view already found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                    this.frameLayout = frameLayout;
    }
}
