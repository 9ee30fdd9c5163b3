/*
 * Abstract data-binding base that keeps the layout's ellipsized text view in the final label
 * field; a subclass passes the view and its observable field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.EllipsizedTextView;

/**
 * Binding holding a single ellipsized text label.
 */
public abstract class EllipsizedTextBinding extends ViewDataBinding {

    @NonNull
    public final EllipsizedTextView label;

    protected EllipsizedTextBinding(Object bindingComponent, View root, int localFieldCount, EllipsizedTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
