/*
 * Renders a chart section either as a grid or as a vertical list with tinted dividers, chosen once
 * by the gridLayout constructor flag. Both layouts share one ChartAdapter built from the injected
 * repositories and options, and both refuse vertical scrolling, so the inner list never scrolls
 * vertically by itself. On each bind(), the grid's span count may be adjusted to the number of
 * chart items. The binding then receives the theme colors and the chart, and the adapter receives
 * the items with the section type and orientation.
 */
package app.clp.sections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlpChartSectionBinding;
import app.debugdrawer.PerformanceTraceReporter;
import app.homepage.ItemActionListener;
import app.homepage.ItemViewTypeProvider;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.FlexDividerDecoration;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel;

import javax.inject.Provider;

public class ChartCarouselViewHolder extends BindingViewHolder<AlpChartSectionBinding> {

    private final ChartAdapter chartAdapter;
    /**
     * get() is called at bind time and when the divider is built, rather than once in the
     * constructor, so each use asks the provider for theme colors at that moment.
     */
    private final Provider<ThemeColors> userProvider;

    ChartCarouselViewHolder(AlpChartSectionBinding binding,
                            boolean gridLayout,
                            Provider<ThemeColors> userProvider,
                            ItemActionListener actionModelListener,
                            DocumentRepository documentRepository,
                            ChartAccessibilityRepo chartAccessibilityRepo,
                            PerformanceTraceReporter performanceTraceReporter,
                            Boolean transparentBackground,
                            Boolean useAppiumContentDescription,
                            ItemViewTypeProvider reportAction) {
        super(binding);

        this.userProvider = userProvider;
        chartAdapter =
                new ChartAdapter(documentRepository,
                        chartAccessibilityRepo,
                        performanceTraceReporter,
                        userProvider,
                        transparentBackground,
                        useAppiumContentDescription,
                        reportAction);
        binding.recyclerView.setAdapter(chartAdapter);
        chartAdapter.setActionModelListener(actionModelListener);
        binding.recyclerView.setHasFixedSize(true);

        if (gridLayout) {
            // Two columns when the two_column_dashboard resource is true, otherwise one;
            // updateSpanCount may later drop a two-column grid to one column for a single chart.
            int spanCount = getContext2().getResources().getBoolean(R.bool.two_column_dashboard) ? 2 : 1;
            // Anonymous subclass whose only change is to return false from canScrollVertically;
            // the vertical list branch below does the same.
            GridLayoutManager gridLayoutManager =
                    new GridLayoutManager(getContext2(), spanCount) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2(),
                    RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            binding.recyclerView.setLayoutManager(layoutManager);

            // Divider drawn between items and, through setShowLastDivider, after the last one too;
            // it is tinted with the theme colors read while the holder is built.
            FlexDividerDecoration dividerItemDecoration =
                    new FlexDividerDecoration(
                            binding.getRoot().getResources().getDrawable(R.drawable.divider_secondary_list),
                            1
                    );
            dividerItemDecoration.applyTint(userProvider.get());
            dividerItemDecoration.setShowLastDivider(true);

            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Acts only when the two_column_dashboard resource is true, the item list is non-null and the
     * layout manager is a grid, so holders built in list mode are never touched. One item gives a
     * single full-width column; any other count, including zero, gives two. For example, 3 items
     * set span 2 and 1 item sets span 1. When the resource is false, the span stays at the 1
     * chosen in the constructor.
     */
    private void updateSpanCount(AlpChartSectionModel chart) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (getContext2().getResources().getBoolean(R.bool.two_column_dashboard)) {
            if (chart.getChartItems() != null && layoutManager instanceof GridLayoutManager) {
                if (chart.getChartItems().size() == 1) {
                    ((GridLayoutManager) layoutManager).setSpanCount(1);
                } else {
                    ((GridLayoutManager) layoutManager).setSpanCount(2);
                }
            }
        }
    }

    public void bind(AlpChartSectionModel chart) {
        // Runs before the adapter receives the new items, so the grid lays them out with the
        // matching column count.
        updateSpanCount(chart);

        binding.setThemeColors(userProvider.get());

        // The chart title becomes the list's content description for accessibility services.
        binding.recyclerView.setContentDescription(chart.getTitle());
        binding.setChart(chart);
        chartAdapter.updateItems(chart.getChartItems(), chart.getChartSectionType(), chart.getOrientation());
    }
}
