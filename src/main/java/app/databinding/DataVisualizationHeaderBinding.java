/*
 * Gives typed access to the header views of an already inflated layout whose root is a
 * ConstraintLayout. bind casts the passed view and hands it to the private constructor, which
 * resolves each child once by id. Callers then read the public fields instead of searching the
 * hierarchy again. headerLayout and getRoot() refer to the same root object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The chart header of the data visualization screen (data_visualization_header): its title, the
 * horizontal list of value cards, the compose empty state shown instead of them, and the x-axis
 * description.
 */
public final class DataVisualizationHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView chartValuesRecyclerView;

    @NonNull
    public final ComposeView emptyState;

    @NonNull
    public final TextView description;

    private DataVisualizationHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.headerLayout = rootView;
        // Children are looked up only here. A view missing from the layout leaves its field null,
        // because findViewById returns null for an unknown id.
        this.title = rootView.findViewById(R.id.title);
        this.chartValuesRecyclerView = rootView.findViewById(R.id.chart_values_recycler_view);
        this.emptyState = rootView.findViewById(R.id.empty_state);
        this.description = rootView.findViewById(R.id.description);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DataVisualizationHeaderBinding bind(@NonNull View view) {
        return new DataVisualizationHeaderBinding((ConstraintLayout) view);
    }
}
