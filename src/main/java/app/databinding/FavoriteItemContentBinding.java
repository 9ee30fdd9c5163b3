/*
 * Holds direct references to the views of one favorite row's content layout, so callers skip
 * repeated lookups. Both inflate entry points end in bind, which casts the view and hands it to
 * the private constructor. The constructor looks up each of the five child ids once with
 * requireView, so a layout missing any of them fails at bind time rather than at first use. All
 * fields are final and fixed for the binding's life; there are no variables and no rebinding.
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
 * The visible part of a favorite row: its icon, title and time.
 */
public final class FavoriteItemContentBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout favoriteItemContainer;

    @NonNull
    public final android.widget.LinearLayout favoriteItemLinearLayout;

    @NonNull
    public final com.zennetec.sdk.ui.views.IconView iconView;

    @NonNull
    public final android.widget.LinearLayout textLayout;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.TextView timeTextView;

    private FavoriteItemContentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The container field is the root itself rather than a child lookup, so it can never be
        // missing.
        this.favoriteItemContainer = rootView;
        this.favoriteItemLinearLayout = requireView(rootView, R.id.favoriteItemLinearLayout);
        this.iconView = requireView(rootView, R.id.iconView);
        this.textLayout = requireView(rootView, R.id.textLayout);
        this.titleTextView = requireView(rootView, R.id.titleTextView);
        this.timeTextView = requireView(rootView, R.id.timeTextView);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no layout params, so a caller adding
        // the view later must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.favorite_item_content, parent, false);
        // attachToParent with a null parent is ignored rather than failing; the unattached binding
        // is still returned.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FavoriteItemContentBinding bind(@NonNull View view) {
        // The cast requires the layout's root to be a ConstraintLayout; any other view fails here
        // with ClassCastException before any child lookup.
        return new FavoriteItemContentBinding((androidx.constraintlayout.widget.ConstraintLayout) view);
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
            // getResourceName itself throws Resources.NotFoundException if the id has no resource
            // entry, so the message is built only for ids the app defines.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
