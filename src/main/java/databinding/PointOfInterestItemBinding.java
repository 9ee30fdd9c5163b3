/*
 * Wraps the FrameLayout root of one point-of-interest row without looking up any child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * One point of interest in the indoor map's list (layout point_of_interest_item); its content is
 * filled by the adapter's view holder binder.
 */
public final class PointOfInterestItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private PointOfInterestItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PointOfInterestItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params. Passing true
        // for attachToParent needs a non-null parent, since the view is then added to it directly.
        View root = inflater.inflate(R.layout.point_of_interest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointOfInterestItemBinding bind(@NonNull View rootView) {
        // The cast requires the given view to be a FrameLayout; any other view type throws a
        // ClassCastException.
        return new PointOfInterestItemBinding((FrameLayout) rootView);
    }
}
