/*
 * Plain view binding for the custom map page inside a parameter screen, holding typed references
 * to the map view, image, overlay, floor, item and carousel lists, title and the confirm and
 * cancel footer. inflate builds the view tree and hands it to bind, which casts the root to
 * ConstraintLayout and runs the private constructor. The constructor resolves each child through
 * requireView, so a layout missing any of them fails during binding rather than later. There are
 * no variables, rebinds or observers; callers drive the views directly.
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
 * The custom map shown inside a parameter screen page: the same map views as the full-screen map, without its header.
 */
public final class ItemParameterMapBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @NonNull
    public final com.dalrorix.sdk.MPIMapView mapView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.view.View overlay;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView floorList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView carouselList;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.LinearLayout footer;

    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;

    private ItemParameterMapBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The root itself is exposed as layout, so layout and getRoot return the same object.
        this.layout = rootView;
        // Lookups run in field order, so the first missing id is the one reported, and because the
        // exception leaves the constructor no partly filled binding is returned.
        this.mapView = requireView(rootView, R.id.mapView);
        this.imageView = requireView(rootView, R.id.imageView);
        this.overlay = requireView(rootView, R.id.overlay);
        this.floorList = requireView(rootView, R.id.floorList);
        this.itemList = requireView(rootView, R.id.itemList);
        this.carouselList = requireView(rootView, R.id.carouselList);
        this.titleText = requireView(rootView, R.id.titleText);
        this.footer = requireView(rootView, R.id.footer);
        this.confirmButton = requireView(rootView, R.id.confirmButton);
        this.cancelButton = requireView(rootView, R.id.cancelButton);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParameterMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's layout attributes into layout
        // params, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParameterMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.item_parameter_map, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemParameterMapBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the given view is not a ConstraintLayout, for
        // example the root of a different layout.
        return new ItemParameterMapBinding((androidx.constraintlayout.widget.ConstraintLayout) view);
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
            // The message carries the full resource name, in package:type/entry form, to show
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
