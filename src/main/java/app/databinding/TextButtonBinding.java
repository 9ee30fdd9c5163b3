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
 * A borderless text button.
 */
public final class TextButtonBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.button.MaterialButton rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton view;

    private TextButtonBinding(@NonNull com.google.android.material.button.MaterialButton rootView) {
        this.rootView = rootView;
        this.view = rootView;
    }

    @Override
    @NonNull
    public com.google.android.material.button.MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.text_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextButtonBinding bind(@NonNull View view) {
        return new TextButtonBinding((com.google.android.material.button.MaterialButton) view);
    }

    /**
     * Fails fast with the resource name when the layout lacks a bound view, instead of leaving a
     * null field.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
