/*
 * Binds a chart dashboard layout to a ChartViewModel and a LiveData of ThemeColors. It fades the
 * bar, line and pie chart containers, the legend panel, the data panel and the progress view in
 * and out, and drives the swipe-to-refresh control. The static tables tell mapBindings which slot
 * of a 36-entry array each view and included layout fills, and the constructor hands those slots
 * to the base class. Setters and LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, re-reads only
 * the values whose masks are hit and updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CustomSwipeToRefresh;
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView;
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.chart.ChartType;
import app.chart.ChartViewModel;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.livedata.BoolObservable;
import views.ViewAdapters;

public class ChartsDashboardBinding extends BaseChartsDashboardBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot and which slots their
     * bindings fill; each setIncludes call takes the parent index, the layout names, the target
     * slots and the layout resource ids, in matching order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 35 so mapBindings can place views that it locates by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The LinearLayout at slot 8 is not passed to the base class but kept here; executeBindings
     * fades it in only when the chart type is Pie.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Root ConstraintLayout at slot 0, which is also the parent of the three root-level includes
     * in slots 24 to 26.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * One bit per pending change: 0x1 to 0x1000 for local fields 0 to 12, 0x2000 for a new view
     * model and 0x4000 for invalidateAll. The initial -1 marks every bit dirty until invalidateAll
     * in the constructor overwrites it with 0x4000. Bits 0x8000 and 0x10000 are only set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // 36 is the total slot count in the bindings array. It must cover every index used below,
        // from 0 to 35.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // Slot 1 is the parent of the toolbar include, whose binding lands in slot 12 and is cast
        // to ScreenHeaderBinding in the constructor.
        sIncludes.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{12}, new int[]{ResourceIdsMain.toolbar_simple});
        // Slot 4 is the parent of three includes in slots 13, 14 and 15, which the constructor
        // casts to SummaryBinding, HeaderLayoutTimeSeriesBinding and HeaderLayoutPaScoreBinding,
        // in that order.
        sIncludes.setIncludes(4,
                new String[]{"empty_search_result", "header_layout_time_series", "header_layout_pa_score"},
                new int[]{13, 14, 15},
                new int[]{ResourceIdsMain.empty_search_result, ResourceIdsMain.header_layout_time_series,
                        ResourceIdsMain.header_layout_pa_score});
        // Slot 8, the privately kept LinearLayout, is the parent of the include bound in slot 16
        // as DonutCategoryFilterBinding.
        sIncludes.setIncludes(8, new String[]{"dount_category_filter"}, new int[]{16},
                new int[]{ResourceIdsMain.dount_category_filter});
        // Slot 11 is the parent of the include in slot 17, which is cast to ChipGroupBinding.
        sIncludes.setIncludes(11, new String[]{"chart_category_filter"}, new int[]{17},
                new int[]{ResourceIdsMain.chart_category_filter});
        // The score chart's error box and the range and legend selectors sit under the root view.
        sIncludes.setIncludes(0, new String[]{"chart_error", "chart_selector", "chart_selector"},
                new int[]{24, 25, 26},
                new int[]{com.zennetec.mobilesky.R.layout.chart_error, com.zennetec.mobilesky.R.layout.chart_selector,
                        com.zennetec.mobilesky.R.layout.chart_selector});
        // Ids from two resource classes share this table, and each slot must match the cast in the
        // private constructor; for example, slot 27 becomes a View for the reset-zoom button and
        // slot 33 becomes an android.widget.ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.title_text, 18);
        sViewsWithIds.put(IdResources.pie_chart, 19);
        sViewsWithIds.put(IdResources.card_view, 20);
        sViewsWithIds.put(IdResources.action_button, 21);
        sViewsWithIds.put(IdResources.line_chart_viewer, 22);
        sViewsWithIds.put(IdResources.bar_chart_viewer, 23);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.reset_zoom_button, 27);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.alternate_content, 28);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.chart_container, 29);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.chart_error_message_view, 30);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.footer_view, 31);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.overlay_view, 32);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.progress_bar, 33);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.reset_group, 34);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.reset_zoom_layout, 35);
    }

    /**
     * mapBindings walks the root's view tree once and fills a 36-slot array from the view tags,
     * the include table and the id table; the private constructor then consumes that array.
     */
    public ChartsDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view or included-binding type and passes them to the base class with
     * 13, the count of local fields that onFieldChange dispatches (ids 0 to 12). Every slot number
     * and cast here must stay in step with the tables above.
     */
    private ChartsDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (BannerMessageView) bindings[2]
                , (BarChart) bindings[7]
                , (BarChartViewerView) bindings[23]
                , (ChipGroupBinding) bindings[17]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[10]
                , (View) bindings[27]
                , (DonutCategoryFilterBinding) bindings[16]
                , (PieChart) bindings[19]
                , (SummaryBinding) bindings[13]
                , (LinearLayout) bindings[4]
                , (HeaderLayoutPaScoreBinding) bindings[15]
                , (HeaderLayoutTimeSeriesBinding) bindings[14]
                , (LineChart) bindings[6]
                , (LineChartViewerView) bindings[22]
                , (ProgressView) bindings[9]
                , (AppCompatButton) bindings[21]
                , (MaterialCardView) bindings[20]
                , (CustomSwipeToRefresh) bindings[3]
                , (ScreenHeaderBinding) bindings[12]
                , (LinearLayout) bindings[1]
                , (View) bindings[28]
                , (View) bindings[29]
                , (TextView) bindings[30]
                , (ChartErrorBinding) bindings[24]
                , (View) bindings[31]
                , (ChartSelectorBinding) bindings[26]
                , (View) bindings[32]
                , (android.widget.ProgressBar) bindings[33]
                , (ChartSelectorBinding) bindings[25]
                , (View) bindings[34]
                , (View) bindings[35]
        );
        // Clears the tags that mapBindings used to find these views. setContainedBinding links
        // each included binding to this one as its container.
        this.banner.setTag(null);
        this.barChart.setTag(null);
        setContainedBinding(this.chipGroupBinding);
        this.legendPanel.setTag(null);
        this.chartDataPanel.setTag(null);
        this.headerPanel.setTag(null);
        setContainedBinding(this.donutBinding);
        setContainedBinding(this.summaryBinding);
        this.loadingPanel.setTag(null);
        setContainedBinding(this.headerLayoutPaScore);
        setContainedBinding(this.headerLayoutTimeSeries);
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.rangeSelector);
        setContainedBinding(this.legendSelector);
        this.lineChart.setTag(null);
        // Slots 0 and 8 are not passed to the base class, so they are cast and stored here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.progressView.setTag(null);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.screenHeaderBinding);
        this.targetTag.setTag(null);
        // setRootTag stores this binding on the root view so the library can find it from that
        // view; invalidateAll then marks everything dirty and requests the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each on...Changed handler follows this pattern: only fieldId 0, which the library uses for a
     * change of the whole observed object, sets the handler's bit and returns true so that a
     * rebind is scheduled; any other property id returns false. This one is local field 10, bit
     * 0x400.
     */
    private boolean onFilterStateChanged(ChipGroupBinding ChipGroupBinding1, int fieldId) {
        if (fieldId == 0) {
            // The lock is needed because observer callbacks can set bits while executeBindings
            // reads and clears them.
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, bit 0x200.
     */
    private boolean onDonutFilterChanged(DonutCategoryFilterBinding DonutCategoryFilterBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12, bit 0x1000.
     */
    private boolean onEmptyResultChanged(SummaryBinding SummaryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, bit 0x10.
     */
    private boolean onPaScoreHeaderChanged(HeaderLayoutPaScoreBinding paScoreHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, bit 0x4.
     */
    private boolean onTimeSeriesHeaderChanged(HeaderLayoutTimeSeriesBinding timeSeriesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, bit 0x1, for the summary LiveData registered in setSummary; together with
     * 0x4000 it forms mask 0x4001, which re-reads the theme colors.
     */
    private boolean onSummaryDataChanged(LiveData<ThemeColors> summaryData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, bit 0x80.
     */
    private boolean onToolbarChanged(ScreenHeaderBinding ScreenHeaderBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8, bit 0x100; executeBindings registers getChartState() here, and the bit sits
     * in both 0x6100 and 0x6108, so a chart type change refreshes the chart containers and the
     * legend panel.
     */
    private boolean onChartTypeChanged(MutableLiveData<ChartType> chartType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11, bit 0x800; executeBindings registers getChartDataPresent() here, and mask
     * 0x6800 then fades the data panel.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, bit 0x8; executeBindings registers getLegendVisible() in this slot, so mask
     * 0x6108 re-reads legend visibility.
     */
    private boolean onEmptyStateChanged(MutableLiveData<Boolean> emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, bit 0x20; executeBindings registers viewModel.loading in this slot, and mask
     * 0x6020 sets the swipe spinner.
     */
    private boolean onTimeFilterChanged(BoolObservable timeFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, bit 0x40; executeBindings registers getLoadingState3() here, and mask 0x6040
     * fades progressView.
     */
    private boolean onRefreshingChanged(MutableLiveData<Boolean> refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, bit 0x2; executeBindings registers getSwipeRefreshEnabled() here, and mask
     * 0x6002 enables or disables swiping.
     */
    private boolean onSwipeEnabledChanged(MediatorLiveData<Boolean> swipeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSummary(@Nullable LiveData<ThemeColors> Summary) {
        // Registers the new LiveData in slot 0 before storing it, which moves the observer off any
        // previous summary; 184 is the id that setVariable routes here.
        updateLiveDataRegistration(0, Summary);
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes that arrive while this runs
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> summary = mSummary;
        ChartViewModel viewModel = mViewModel;
        ThemeColors summaryValue = null;
        int summaryBannerColor = 0;
        int summaryDialogBackgroundColor = 0;

        // Mask 0x4001 means the summary changed or everything was invalidated; with a null summary
        // or a null value, both colors stay 0 and the drawables below are built from 0.
        if ((dirtyFlags & 0x4001L) != 0) {
            if (summary != null) {
                // read summary.getValue()
                summaryValue = summary.getValue();
            }
            if (summaryValue != null) {
                // read summary.getValue().getBannerColor()
                summaryBannerColor = summaryValue.getBannerColor();
                // read summary.getValue().getDialogBackgroundColor()
                summaryDialogBackgroundColor = summaryValue.getDialogBackgroundColor();
            }
        }

        LiveData<ChartType> viewModelChartState = null;
        ChartType viewModelChartType = null;
        boolean viewModelChartTypeBar = false;
        boolean viewModelChartTypePie = false;
        boolean viewModelChartTypeLine = false;
        boolean viewModelRefreshEnabled = false;
        boolean viewModelLegendVisible = false;
        boolean refreshingValue = false;
        boolean loadingState3Value = false;
        boolean chartDataPresentValue = false;
        // 0x696a is the union of every view-model mask below, so this whole block is skipped when
        // only the summary or included-binding bits are set. Each inner mask pairs one field bit
        // with 0x2000 and 0x4000; after setViewModel, for example, only 0x2000 is set and every
        // inner block runs.
        if ((dirtyFlags & 0x696aL) != 0) {
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData<Boolean> refreshEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getSwipeRefreshEnabled()
                    refreshEnabled = viewModel.getSwipeRefreshEnabled();
                }
                // Re-registering slot 1 moves the observer to the current LiveData, or drops it
                // when the view model is null; safeUnbox turns a null LiveData or a null value
                // into false.
                updateLiveDataRegistration(1, refreshEnabled);
                viewModelRefreshEnabled = ViewDataBinding.safeUnbox(
                        refreshEnabled != null ? refreshEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6108L) != 0) {
                LiveData<Boolean> legendVisible = null;
                if (viewModel != null) {
                    // read viewModel.getLegendVisible()
                    legendVisible = viewModel.getLegendVisible();
                }
                updateLiveDataRegistration(3, legendVisible);
                viewModelLegendVisible = ViewDataBinding.safeUnbox(
                        legendVisible != null ? legendVisible.getValue() : null);
                // These bits go only on the local copy; 0x10000 asks for the pie check further
                // down.
                if (viewModelLegendVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<Boolean> refreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshing = viewModel.loading;
                }
                updateLiveDataRegistration(5, refreshing);
                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<Boolean> loadingState3 = null;
                if (viewModel != null) {
                    // read viewModel.getLoadingState3()
                    loadingState3 = viewModel.getLoadingState3();
                }
                updateLiveDataRegistration(6, loadingState3);
                loadingState3Value = ViewDataBinding.safeUnbox(
                        loadingState3 != null ? loadingState3.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getChartState()
                    viewModelChartState = viewModel.getChartState();
                }
                updateLiveDataRegistration(8, viewModelChartState);
                // A null chart state or value leaves all three flags false, and since the value is
                // compared with ==, at most one of them can be true.
                if (viewModelChartState != null) {
                    viewModelChartType = viewModelChartState.getValue();
                }
                viewModelChartTypeBar = viewModelChartType == ChartType.Bar;
                viewModelChartTypePie = viewModelChartType == ChartType.Pie;
                viewModelChartTypeLine = viewModelChartType == ChartType.Line;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData<Boolean> chartDataPresent = null;
                if (viewModel != null) {
                    // read viewModel.getChartDataPresent()
                    chartDataPresent = viewModel.getChartDataPresent();
                }
                updateLiveDataRegistration(11, chartDataPresent);
                chartDataPresentValue = ViewDataBinding.safeUnbox(
                        chartDataPresent != null ? chartDataPresent.getValue() : null);
            }
        }
        boolean viewModelChartTypeNotPie = false;
        // Runs only when the legend was visible: it reads the chart state again and re-registers
        // slot 8. With the legend visible and type Line, the result is true and the panel shows;
        // with type Pie it is false; with the legend hidden this block is skipped and the flag
        // stays false.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<ChartType> chartState = viewModel != null ? viewModel.getChartState() : viewModelChartState;
            updateLiveDataRegistration(8, chartState);
            viewModelChartTypeNotPie = (chartState != null ? chartState.getValue() : viewModelChartType) != ChartType.Pie;
        }
        // This is nonzero whenever the legend block above ran, and it gates both the computed
        // visibility and the step that applies it.
        long legendDirtyFlags = dirtyFlags & 0x6108L;
        // the legend panel is shown only while the legend is visible and the chart is not a pie
        boolean legendPanelVisible = legendDirtyFlags != 0 && viewModelLegendVisible && viewModelChartTypeNotPie;

        // The banner gets its color and applyBannerTheme with the possibly null value, both panels
        // share the dialog background color, and the two headers and the toolbar receive the
        // summary LiveData itself, not its value.
        if ((dirtyFlags & 0x4001L) != 0) {
            ViewBindingAdapter.setBackground(this.banner, Converters.convertColorToDrawable(summaryBannerColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.banner, summaryValue);
            ViewBindingAdapter.setBackground(this.chartDataPanel, Converters.convertColorToDrawable(summaryDialogBackgroundColor));
            ViewBindingAdapter.setBackground(this.headerPanel, Converters.convertColorToDrawable(summaryDialogBackgroundColor));
            this.headerLayoutPaScore.setStatus(summary);
            this.headerLayoutTimeSeries.setStatus(summary);
            ProgressView.applyTheme(this.progressView, summaryValue);
            this.screenHeaderBinding.setData(summary);
        }
        // Cross-fades the three chart containers so that only the one matching the chart type
        // shows; the private LinearLayout in slot 8 follows the Pie flag.
        if ((dirtyFlags & 0x6100L) != 0) {
            app.adapters.BindingAdapters.fadeVisibility(this.barChart, viewModelChartTypeBar);
            app.adapters.BindingAdapters.fadeVisibility(this.lineChart, viewModelChartTypeLine);
            app.adapters.BindingAdapters.fadeVisibility(this.mboundView8, viewModelChartTypePie);
        }
        if (legendDirtyFlags != 0) {
            app.adapters.BindingAdapters.fadeVisibility(this.legendPanel, legendPanelVisible);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            app.adapters.BindingAdapters.fadeVisibility(this.chartDataPanel, chartDataPresentValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            app.adapters.BindingAdapters.fadeVisibility(this.progressView, loadingState3Value);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // The spinner follows the value read from viewModel.loading.
            this.swipeRefresh.setRefreshing(refreshingValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            app.adapters.BindingAdapters.setRefreshEnabled(this.swipeRefresh, viewModelRefreshEnabled);
        }
        // Flushes the six included bindings in this same pass, after this binding's own views are
        // set, so the summary just handed to the toolbar and headers is applied now.
        ViewDataBinding.executeBindingsOn(this.screenHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.summaryBinding);
        ViewDataBinding.executeBindingsOn(this.headerLayoutTimeSeries);
        ViewDataBinding.executeBindingsOn(this.headerLayoutPaScore);
        ViewDataBinding.executeBindingsOn(this.donutBinding);
        ViewDataBinding.executeBindingsOn(this.chipGroupBinding);
    }

    @Override
    public void setViewModel(@Nullable ChartViewModel ViewModel) {
        // No LiveData is registered here; bit 0x2000 sends every view-model block of
        // executeBindings through again, and that pass re-registers each slot. 198 is the id that
        // setVariable routes here.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any of the six included
        // bindings it flushes has pending bindings, returning at the first one found.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (screenHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (headerLayoutTimeSeries.hasPendingBindings()) {
            return true;
        }
        if (headerLayoutPaScore.hasPendingBindings()) {
            return true;
        }
        if (chipGroupBinding.hasPendingBindings()) {
            return true;
        }
        if (donutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4000 rather than ORing it in, because that bit is in every mask tested in
            // executeBindings, so any other pending bit adds nothing.
            mDirtyFlags = 0x4000L;
        }
        // The same six included bindings are invalidated too before the single rebind request.
        screenHeaderBinding.invalidateAll();
        summaryBinding.invalidateAll();
        headerLayoutTimeSeries.invalidateAll();
        headerLayoutPaScore.invalidateAll();
        donutBinding.invalidateAll();
        chipGroupBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an object registered under localFieldId changes; the cases
        // follow the slot numbers used in setSummary and executeBindings, and an unknown id
        // returns false so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onSummaryDataChanged((LiveData<ThemeColors>) object, fieldId);

            case 1:
                return onSwipeEnabledChanged((MediatorLiveData<java.lang.Boolean>) object, fieldId);

            case 2:
                return onTimeSeriesHeaderChanged((HeaderLayoutTimeSeriesBinding) object, fieldId);

            case 3:
                return onEmptyStateChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 4:
                return onPaScoreHeaderChanged((HeaderLayoutPaScoreBinding) object, fieldId);

            case 5:
                return onTimeFilterChanged((BoolObservable) object, fieldId);

            case 6:
                return onRefreshingChanged((MutableLiveData<Boolean>) object, fieldId);

            case 7:
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);

            case 8:
                return onChartTypeChanged((MutableLiveData<ChartType>) object, fieldId);

            case 9:
                return onDonutFilterChanged((DonutCategoryFilterBinding) object, fieldId);

            case 10:
                return onFilterStateChanged((ChipGroupBinding) object, fieldId);

            case 11:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);

            case 12:
                return onEmptyResultChanged((SummaryBinding) object, fieldId);

        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the six included bindings; LiveData registered by slot is observed
        // through this owner.
        super.setLifecycleOwner(lifecycleOwner);
        screenHeaderBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
        headerLayoutTimeSeries.setLifecycleOwner(lifecycleOwner);
        headerLayoutPaScore.setLifecycleOwner(lifecycleOwner);
        donutBinding.setLifecycleOwner(lifecycleOwner);
        chipGroupBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by variable id, 184 to setSummary and 198 to setViewModel; it returns false for
        // any other id, so the caller learns the variable is not part of this layout.
        boolean variableSet = true;
        if (184 == variableId) {
            setSummary((LiveData<ThemeColors>) variable);
        } else if (198 == variableId) {
            setViewModel((ChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
