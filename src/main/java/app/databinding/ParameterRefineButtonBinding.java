/*
 * Plain view binding for a layout whose root is itself the refine button. inflate reads the layout
 * detached, adds it to the parent when asked, and bind casts the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.R;

/**
 * The parameter screen's refine include: one button that opens the refine menu.
 */
public final class ParameterRefineButtonBinding implements ViewBinding {

    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public final MaterialButton refineButton;

    private ParameterRefineButtonBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
        // The root and the button are the same view, so callers may use either field.
        this.refineButton = rootView;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ParameterRefineButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        final View view = inflater.inflate(R.layout.parameter_refine_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParameterRefineButtonBinding bind(@NonNull View view) {
        // No id lookup is made. A view that is not a MaterialButton fails this cast with
        // ClassCastException.
        return new ParameterRefineButtonBinding((MaterialButton) view);
    }
}
