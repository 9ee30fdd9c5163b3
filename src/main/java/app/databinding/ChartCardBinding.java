/*
 * Holds the views of a chart card (a bar chart, an empty-state view and the card container) and
 * two bindable slots for theme colors and a chart view model, and inflates the card layout into a
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;

import app.chart2.ChartViewModel;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ChartCardBinding extends ViewDataBinding {

    @NonNull
    public final BarChart chart;

    @NonNull
    public final View emptyView;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Nothing in this class assigns either bindable field, so both stay null until a subclass sets
     * them.
     */
    @Bindable
    protected LiveData<ThemeColors> stateData;

    @Bindable
    protected ChartViewModel viewModel;

    protected ChartCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final BarChart chart, final View emptyView, final MaterialCardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.emptyView = emptyView;
        this.cardView = cardView;
    }

    @NonNull
    public static ChartCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default binding component; callers that need a custom component must
        // use the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChartCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Inflates the chart card layout resource and returns the binding that the data binding
        // library creates for its root.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.chart_card, root, attachToRoot, bindingComponent);
    }
}
