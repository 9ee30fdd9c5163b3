/*
 * Provides the view binding for layout toolbar_title_text. bind casts the given root to an
 * AppBarLayout and looks up the themed toolbar and the title text view, and inflate first builds
 * the view tree and then binds it. Every lookup goes through requireView, so a layout lacking
 * either id fails at bind time rather than leaving a null field.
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
 * An app bar whose themed toolbar holds a title text view (layout toolbar_title_text).
 */
public final class TitleTextToolbarBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.appbar.AppBarLayout rootView;

    @NonNull
    public final com.zennetec.nowviews.ThemedToolbar toolbar;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    private TitleTextToolbarBinding(@NonNull com.google.android.material.appbar.AppBarLayout rootView) {
        this.rootView = rootView;
        this.toolbar = requireView(rootView, R.id.toolbar);
        this.titleText = requireView(rootView, R.id.titleText);
    }

    @Override
    @NonNull
    public com.google.android.material.appbar.AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleTextToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params. The view is
        // added only when attachToParent is true and a parent exists.
        final View view = inflater.inflate(R.layout.toolbar_title_text, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleTextToolbarBinding bind(@NonNull View view) {
        // A root that is not an AppBarLayout throws ClassCastException here.
        return new TitleTextToolbarBinding((com.google.android.material.appbar.AppBarLayout) view);
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The resource name makes the exception message identify which id the layout lacks.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
