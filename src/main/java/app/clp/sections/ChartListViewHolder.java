/*
 * Shows a chart section as a horizontally scrolling row of charts, with fixed side and bottom
 * padding. The constructor builds one ChartAdapter and the horizontal layout. bind() records the
 * section id for SectionLifecycleAware callers, pushes theme colors and the chart into the
 * binding, and paints a theme background unless the background is meant to be transparent. It then
 * gives the adapter the chart items with their section type and orientation.
 */
package app.clp.sections;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlpChartSectionBinding;
import app.debugdrawer.PerformanceTraceReporter;
import app.homepage.ItemActionListener;
import app.homepage.ItemViewTypeProvider;
import app.homepage.SectionLifecycleAware;
import app.model.ThemeColors;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.ThemeColorHelper;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel;

import app.util.DimensionUtils;

import javax.inject.Provider;

public class ChartListViewHolder extends BindingViewHolder<AlpChartSectionBinding> implements SectionLifecycleAware {

    /**
     * The initial false is overwritten by the constructor's hideBackground. bind() unboxes this
     * value, so hideBackground must not be null.
     */
    private Boolean transparentBackground = false;
    private final ChartAdapter chartAdapter;
    private final Provider<ThemeColors> userProvider;

    private String sectionId;

    ChartListViewHolder(AlpChartSectionBinding binding,
                        ItemActionListener actionModelListener,
                        DocumentRepository documentRepository,
                        Provider<ThemeColors> userProvider,
                        ChartAccessibilityRepo chartAccessibilityRepo,
                        PerformanceTraceReporter performanceTraceReporter,
                        Boolean hideBackground,
                        Boolean useAppiumContentDescription,
                        ItemViewTypeProvider reportAction) {
        super(binding);

        this.userProvider = userProvider;
        // Assigned before the adapter is built, so the adapter and this holder work from the same
        // transparency setting.
        this.transparentBackground = hideBackground;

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
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), RecyclerView.HORIZONTAL, false));
        // Padding is 10 dp on the left and right and 19 dp at the bottom, converted to pixels with
        // the device's resources; the top padding is zero.
        int padding = DimensionUtils.dpToPx(10, getContext2().getResources());
        int paddingBottom = DimensionUtils.dpToPx(19, getContext2().getResources());

        binding.recyclerView.setPadding(padding,0,padding,paddingBottom);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void releaseResources() {
        // nothing to do here
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    public void bind(AlpChartSectionModel chart) {
        // The id is recorded first, so getSectionId reflects this section even though the rest of
        // bind() follows.
        sectionId = chart.getId();
        this.binding.setThemeColors(userProvider.get());
        // The background is painted only when it is not transparent. Inside this branch
        // transparentBackground is always false, so ThemeColorHelper receives false here. When it
        // is transparent, no background color is set.
        if (!transparentBackground) {
            int backgroundColor = ThemeColorHelper.selectThemeColor(userProvider.get(), this.transparentBackground, true);
            binding.recyclerView.setBackgroundColor(backgroundColor);
        }
        this.binding.setChart(chart);
        chartAdapter.updateItems(chart.getChartItems(), chart.getChartSectionType(), chart.getOrientation());
    }
}
