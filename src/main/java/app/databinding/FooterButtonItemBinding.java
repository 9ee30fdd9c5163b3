/*
 * Wraps the footer_button_item layout, whose root is itself the button, in a view binding. Either
 * inflate overload inflates the layout without attaching, adds it to the parent afterwards only
 * when asked and a parent exists, then passes the view to bind, which casts it and stores it as
 * both the root and footerButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * A full-width footer button.
 */
public final class FooterButtonItemBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.button.MaterialButton rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton footerButton;

    private FooterButtonItemBinding(@NonNull com.google.android.material.button.MaterialButton rootView) {
        this.rootView = rootView;
        // footerButton and rootView are the same object because the layout's root is the button,
        // so getRoot() and footerButton can be used interchangeably.
        this.footerButton = rootView;
    }

    @Override
    @NonNull
    public com.google.android.material.button.MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes get no parent to build layout params
        // from, and the caller must add the button to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.footer_button_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FooterButtonItemBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view is not a MaterialButton, for example the
        // root of a different layout.
        return new FooterButtonItemBinding((com.google.android.material.button.MaterialButton) view);
    }

    /**
     * Fails fast with the resource name when the layout lacks a bound view, instead of leaving a
     * null field.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message, and throws Resources.NotFoundException if the id is unknown.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
