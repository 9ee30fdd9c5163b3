/*
 * View binding for the edit_start_location layout: a ConstraintLayout root holding the map
 * container, pin overlay, progress bar, a text view, the edit button and four nested bindings for
 * the toolbar, more actions, zoom controls and load-failure overlay. The constructor resolves
 * every view through requireView, so binding either fills all fields or throws before returning. A
 * theme-colour LiveData can be stored alongside the views and read back, but nothing in this class
 * applies it to them.
 */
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
 * The start location editor of the indoor map: the map, the pin over it, the chosen space and the map controls.
 */
public final class EditStartLocationBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final EditStartLocationToolbarBinding toolbarLayout;

    @NonNull
    public final android.widget.FrameLayout flContainerMapView;

    @NonNull
    public final android.widget.ImageView overlayPin;

    @NonNull
    public final android.widget.ProgressBar progressView;

    @NonNull
    public final android.widget.TextView tvClickableVelnoRia;

    @NonNull
    public final com.google.android.material.button.MaterialButton editScreenLocationButton;

    @NonNull
    public final MapMoreActionsBinding moreActions;

    @NonNull
    public final MapZoomControlsBinding zoomControls;

    @NonNull
    public final MapLoadFailureBinding errorOverlay;

    private EditStartLocationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The toolbar include is found by id and handed to EditStartLocationToolbarBinding.bind,
        // which casts it to ConstraintLayout and in turn requires its close button and save text.
        this.toolbarLayout = EditStartLocationToolbarBinding.bind(requireView(rootView, R.id.toolbarLayout));
        this.flContainerMapView = requireView(rootView, R.id.flContainerMapView);
        this.overlayPin = requireView(rootView, R.id.overlayPin);
        this.progressView = requireView(rootView, R.id.progressView);
        this.tvClickableVelnoRia = requireView(rootView, R.id.tvClickableVelnoRia);
        this.editScreenLocationButton = requireView(rootView, R.id.editScreenLocationButton);
        this.moreActions = MapMoreActionsBinding.bind(requireView(rootView, R.id.moreActions));
        this.zoomControls = MapZoomControlsBinding.bind(requireView(rootView, R.id.zoomControls));
        this.errorOverlay = MapLoadFailureBinding.bind(requireView(rootView, R.id.errorOverlay));
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditStartLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditStartLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.edit_start_location, parent, false);
        // When attachToParent is true but parent is null, the view is still bound and returned,
        // just not attached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditStartLocationBinding bind(@NonNull View view) {
        // The cast throws ClassCastException when the view's root is not a ConstraintLayout,
        // before any child lookup happens.
        return new EditStartLocationBinding((androidx.constraintlayout.widget.ConstraintLayout) view);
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

    /**
     * Neither final nor set by the constructor, so it stays null until bindThemeColors is called.
     */
    @Nullable
    private androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

    /** The theme colours the editor is drawn in. */
    public void bindThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
        this.themeColors = themeColors;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
        return themeColors;
    }
}
