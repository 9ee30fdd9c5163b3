/*
 * Wraps an already inflated filter row so callers reach its scroll container and chip group as
 * typed fields. The constructor is private, so bind is the only way in. bind casts the given view
 * to HorizontalScrollView, so any other root type throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.R;

/**
 * The category filter row of the data visualization screen (data_visualization_filters): a
 * horizontal scroll view holding the chip group.
 */
public final class DataVisualizationFiltersBinding implements ViewBinding {

    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final ChipGroup filtersChipGroup;

    @NonNull
    public final HorizontalScrollView filtersScrollview;

    private DataVisualizationFiltersBinding(@NonNull HorizontalScrollView rootView) {
        this.rootView = rootView;
        // The root itself is the scroll view, so filtersScrollview and getRoot() return the same
        // object.
        this.filtersScrollview = rootView;
        this.filtersChipGroup = rootView.findViewById(R.id.filters_chip_group);
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DataVisualizationFiltersBinding bind(@NonNull View view) {
        return new DataVisualizationFiltersBinding((HorizontalScrollView) view);
    }
}
