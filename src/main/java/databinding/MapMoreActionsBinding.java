package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * The card holding the more actions button of the indoor map.
 */
public final class MapMoreActionsBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cvMoreActions;

    @NonNull
    public final android.widget.ImageButton moreButton;

    private MapMoreActionsBinding(@NonNull com.google.android.material.card.MaterialCardView rootView) {
        this.rootView = rootView;
        this.cvMoreActions = rootView;
        this.moreButton = requireView(rootView, R.id.moreButton);
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapMoreActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.map_more_actions, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MapMoreActionsBinding bind(@NonNull View view) {
        return new MapMoreActionsBinding((com.google.android.material.card.MaterialCardView) view);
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
