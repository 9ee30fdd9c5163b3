/*
 * Binds a chart screen layout to a ChartViewModel and a LiveData of ThemeColors. It keeps the
 * chart views, legend, containers, progress view and swipe-to-refresh in step with those sources.
 * Setters and LiveData change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the values whose bits are
 * set, registers observers on the view model's LiveData, and pushes the results into views and
 * into five included bindings. Bit 0x4000 (invalidateAll) and bit 0x2000 (a new view model) are
 * part of every view-model mask, so either forces every view-model value to be re-read.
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

import adapters.BindingAdapters;
import app.chart.ChartType;
import app.chart.ChartViewModel;
import app.livedata.BoolObservable;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.model.ThemeColors;

/**
 * The unchecked casts in setVariable and onFieldChange cast plain Object arguments to generic
 * LiveData types, which is what this annotation quiets.
 */
@SuppressWarnings("unchecked")
public class DocumentChartsBinding extends DocumentChartsBindingBase  {

    /**
     * Tells mapBindings which included layouts sit inside which parent view: slot 1 holds one
     * include stored at slot 14, slot 4 holds three includes at slots 15 to 17, and slot 13 holds
     * one at slot 18; the 23 is the size of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, with no binding expressions of their own, go to slots 19 to 22 of
     * the same bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {14},
            new int[] {ResourceIdsMain.toolbar_simple});
        sIncludes.setIncludes(4, 
            new String[] {"empty_search_result", "header_layout_time_series", "header_layout_pa_score"},
            new int[] {15, 16, 17},
            new int[] {ResourceIdsMain.empty_search_result, ResourceIdsMain.header_layout_time_series, ResourceIdsMain.header_layout_pa_score});
        sIncludes.setIncludes(13, 
            new String[] {"chart_category_filter"},
            new int[] {18},
            new int[] {ResourceIdsMain.chart_category_filter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.chart_text, 19);
        sViewsWithIds.put(IdResources.chart_card, 20);
        sViewsWithIds.put(IdResources.chart_button, 21);
        sViewsWithIds.put(IdResources.chart_row, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Each bit marks one source of change: bits 0x1 to 0x1000 are 1 << localFieldId for local
     * fields 0 to 12, 0x2000 marks a new view model and 0x4000 a full invalidation. The -1 start
     * value is overwritten by invalidateAll in the constructor, and every write happens under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree once and fills a 23-slot array guided by sIncludes and
     * sViewsWithIds; the private constructor then takes each view from its slot.
     */
    public DocumentChartsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DocumentChartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local field ids this binding can observe, matching cases 0 to 12 in
        // onFieldChange; each slot is cast to the type the base class expects at that argument
        // position.
        super(bindingComponent, root, 13
            , (BannerMessageView) bindings[2]
            , (BarChart) bindings[7]
            , (BarChartViewerView) bindings[12]
            , (ToolbarBinding) bindings[18]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[22]
            , null
            , (PieChart) bindings[8]
            , (ChartFilterBinding) bindings[15]
            , (LinearLayout) bindings[4]
            , (TimeSeriesHeaderBinding) bindings[17]
            , (PaScoreHeaderBinding) bindings[16]
            , (LineChart) bindings[6]
            , (LineChartViewerView) bindings[11]
            , (ProgressView) bindings[9]
            , (AppCompatButton) bindings[21]
            , (MaterialCardView) bindings[20]
            , (CustomSwipeToRefresh) bindings[3]
            , (BannerBinding) bindings[14]
            , (LinearLayout) bindings[1]
            );
        // Tags are cleared once the views are resolved, while included layouts are attached with
        // setContainedBinding so this binding can invalidate, run and query them.
        this.banner.setTag(null);
        this.barChart.setTag(null);
        this.barChartViewer.setTag(null);
        setContainedBinding(this.toolbarInclude);
        this.legendContainer.setTag(null);
        this.chartContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.pieChart.setTag(null);
        setContainedBinding(this.chartFilter);
        this.dataContainer.setTag(null);
        setContainedBinding(this.timeSeriesHeaderLayout);
        setContainedBinding(this.paScoreHeaderLayout);
        this.lineChart.setTag(null);
        this.lineChartViewer.setTag(null);
        // The root ConstraintLayout has no field in the base class, so it is taken from slot 0
        // here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.bannerLayout);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Setting every bit last makes the first executeBindings pass push all values, including
        // those handed to the included bindings.
        invalidateAll();
    }

    /**
     * Replaces the flags, rather than ORing them, with the full-invalidation bit, which every mask
     * in executeBindings contains. It then invalidates the five included bindings before
     * requesting a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        bannerLayout.invalidateAll();
        chartFilter.invalidateAll();
        paScoreHeaderLayout.invalidateAll();
        timeSeriesHeaderLayout.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit, or while any of its five included
     * bindings still has work. It returns false only when all of them are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (chartFilter.hasPendingBindings()) {
            return true;
        }
        if (paScoreHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (timeSeriesHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Any other id changes nothing and returns false, so
     * the caller learns this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setHomeData((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setChartViewModel((ChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering under local field 0 makes later value changes of this LiveData arrive as
     * onFieldChange case 0, which sets bit 0x1 again. The bit is also set here so that the new
     * LiveData object itself is bound on the next pass.
     */
    @Override
    public void setHomeData(@Nullable LiveData<ThemeColors> HomeData) {
        updateLiveDataRegistration(0, HomeData);
        this.homeData = HomeData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    /**
     * No observer is registered here: executeBindings reads each LiveData the view model exposes
     * and registers it under its own local field id. Bit 0x2000 belongs to every view-model mask,
     * so a new view model causes all of them to be re-read.
     */
    @Override
    public void setChartViewModel(@Nullable ChartViewModel ChartViewModel) {
        this.chartViewModel = ChartViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * The same owner is passed to every included binding so their LiveData observers follow the
     * same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerLayout.setLifecycleOwner(lifecycleOwner);
        this.chartFilter.setLifecycleOwner(lifecycleOwner);
        this.paScoreHeaderLayout.setLifecycleOwner(lifecycleOwner);
        this.timeSeriesHeaderLayout.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change from the object registered under localFieldId to its handler; ids
     * outside 0 to 12 return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeData((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeLoading((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePaScoreHeader((PaScoreHeaderBinding) object, fieldId);
            case 3 :
                return onChangeEmptyState((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTimeSeriesHeader((TimeSeriesHeaderBinding) object, fieldId);
            case 5 :
                return onChangeStrings((BoolObservable) object, fieldId);
            case 6 :
                return onChangeRefreshing((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeSwipeRefresh((BannerBinding) object, fieldId);
            case 8 :
                return onChangeChartType((MutableLiveData<ChartType>) object, fieldId);
            case 9 :
                return onChangeBanner((BannerBinding2) object, fieldId);
            case 10 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 11 :
                return onChangeLoadingOverlay((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeChartFilter((ChartFilterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern: only fieldId 0, a change of the whole object, ORs
     * in bit 1 << localFieldId and returns true so the base class schedules a rebind; any other
     * fieldId returns false.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanner(BannerBinding2 Banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartFilter(ChartFilterBinding ChartFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeSeriesHeader(TimeSeriesHeaderBinding TimeSeriesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaScoreHeader(PaScoreHeaderBinding PaScoreHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 is also set by setHomeData, so a new theme value and a new LiveData both run the
     * 0x4001 blocks of executeBindings.
     */
    private boolean onChangeHomeData(LiveData<ThemeColors> HomeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwipeRefresh(BannerBinding SwipeRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 comes from the chart-state LiveData registered under id 8 and selects the 0x6100
     * blocks that toggle the chart views.
     */
    private boolean onChangeChartType(MutableLiveData<ChartType> ChartType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 comes from the LiveData registered under id 11 and re-runs the chartDataPresent
     * blocks.
     */
    private boolean onChangeLoadingOverlay(MutableLiveData<Boolean> LoadingOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 comes from the LiveData registered under id 3 and re-runs the legend visibility
     * blocks.
     */
    private boolean onChangeEmptyState(MutableLiveData<Boolean> EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 comes from the LiveData registered under id 5 and re-runs the swipe-refresh spinner
     * blocks.
     */
    private boolean onChangeStrings(BoolObservable Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 comes from the LiveData registered under id 6 and re-runs the progress view blocks.
     */
    private boolean onChangeRefreshing(MutableLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 comes from the LiveData registered under id 1 and re-runs the refresh-enabled
     * blocks.
     */
    private boolean onChangeLoading(MediatorLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives during this pass sets
     * fresh bits and triggers another pass instead of being lost. All values are read first, and
     * only then are views written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local keeps its default of false, 0 or null when the view model, a LiveData or its
        // value is null, and views then receive that default.
        LiveData<ThemeColors> homeData = this.homeData;
        int homeDataBannerBackgroundColor = 0;
        ThemeColors homeDataValue = null;
        int homeDataDialogBackgroundColor = 0;
        ChartViewModel chartViewModel = this.chartViewModel;
        androidx.lifecycle.LiveData chartViewModelSwipeRefreshEnabled = null;
        boolean chartViewModelSwipeRefreshEnabledValue = false;
        androidx.lifecycle.LiveData chartViewModelLegendVisible = null;
        boolean chartViewModelLegendVisibleValue = false;
        androidx.lifecycle.LiveData chartViewModelRefreshing = null;
        ChartType chartViewModelValue = null;
        boolean chartViewModelValueBar = false;
        boolean chartViewModelValuePie = false;
        boolean chartViewModelValueLine = false;
        androidx.lifecycle.LiveData chartViewModelChartDataPresent = null;
        boolean chartViewModelChartDataPresentValue = false;
        androidx.lifecycle.LiveData chartViewModelChartState = null;
        boolean chartViewModelRefreshingValue = false;
        boolean chartViewModelLoadingState3Value = false;
        androidx.lifecycle.LiveData chartViewModelLoadingState3 = null;

        if ((dirtyFlags & 0x4001L) != 0) {



                // A null LiveData or a null value leaves both colors at 0, and
                // convertColorToDrawable(0) gives a transparent ColorDrawable.
                if (homeData != null) {
                    // read homeData.getValue()
                    homeDataValue = homeData.getValue();
                }


                if (homeDataValue != null) {
                    // read homeData.getValue().getBannerBackgroundColor()
                    homeDataBannerBackgroundColor = homeDataValue.getBannerBackgroundColor();
                    // read homeData.getValue().getDialogBackgroundColor()
                    homeDataDialogBackgroundColor = homeDataValue.getDialogBackgroundColor();
                }
        }
        // Runs when the view model changed (0x2000), on full invalidation (0x4000), or when local
        // field 1 fired (0x2).
        if ((dirtyFlags & 0x6002L) != 0) {
            if (chartViewModel != null) {
                // read chartViewModel.getSwipeRefreshEnabled()
                chartViewModelSwipeRefreshEnabled = chartViewModel.getSwipeRefreshEnabled();
            }
            // Registration is redone on every run of this block, so a new view model's LiveData
            // replaces the old one under id 1. With a null view model, null is passed and
            // safeUnbox then yields false, which disables refresh.
            updateLiveDataRegistration(1, chartViewModelSwipeRefreshEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(chartViewModel.getSwipeRefreshEnabled().getValue())
                chartViewModelSwipeRefreshEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(chartViewModelSwipeRefreshEnabled != null ? (java.lang.Boolean) chartViewModelSwipeRefreshEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x6008L) != 0) {


                if (chartViewModel != null) {
                    // read chartViewModel.getLegendVisible()
                    chartViewModelLegendVisible = chartViewModel.getLegendVisible();
                }
                // Registered under id 3; its change sets bit 0x8, which this same block tests.
                updateLiveDataRegistration(3, chartViewModelLegendVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(chartViewModel.getLegendVisible().getValue())
                    chartViewModelLegendVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(chartViewModelLegendVisible != null ? (java.lang.Boolean) chartViewModelLegendVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x6020L) != 0) {


                // The spinner state bound to swipeRefresh is read from the view model's loading
                // field, observed under id 5.
                if (chartViewModel != null) {
                    // read chartViewModel.refreshing
                    chartViewModelRefreshing = chartViewModel.loading;
                }
                updateLiveDataRegistration(5, chartViewModelRefreshing);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(chartViewModel.refreshing.getValue())
                    chartViewModelRefreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(chartViewModelRefreshing != null ? (java.lang.Boolean) chartViewModelRefreshing.getValue() : null);
        }
        if ((dirtyFlags & 0x6040L) != 0) {


                if (chartViewModel != null) {
                    // read chartViewModel.getLoadingState3()
                    chartViewModelLoadingState3 = chartViewModel.getLoadingState3();
                }
                // Registered under id 6; a true value shows progressView, while false or null
                // hides it.
                updateLiveDataRegistration(6, chartViewModelLoadingState3);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(chartViewModel.getLoadingState3().getValue())
                    chartViewModelLoadingState3Value = androidx.databinding.ViewDataBinding.safeUnbox(chartViewModelLoadingState3 != null ? (java.lang.Boolean) chartViewModelLoadingState3.getValue() : null);
        }
        if ((dirtyFlags & 0x6100L) != 0) {


                if (chartViewModel != null) {
                    // read chartViewModel.getChartState()
                    chartViewModelChartState = chartViewModel.getChartState();
                }
                // Registered under id 8; the ChartType value it holds picks which chart views are
                // visible.
                updateLiveDataRegistration(8, chartViewModelChartState);


                    // read chartViewModel.getChartState().getValue()
                    chartViewModelValue = chartViewModelChartState != null ? (ChartType) chartViewModelChartState.getValue() : null;


                    // At most one of these three is true. For ChartType.Pie only pieChart is
                    // shown, while barChart, barChartViewer, lineChart and lineChartViewer are
                    // hidden. A null state hides all five.
                    chartViewModelValueBar = chartViewModelValue == ChartType.Bar;
                    chartViewModelValuePie = chartViewModelValue == ChartType.Pie;
                    chartViewModelValueLine = chartViewModelValue == ChartType.Line;
        }
        if ((dirtyFlags & 0x6800L) != 0) {


                if (chartViewModel != null) {
                    // read chartViewModel.getChartDataPresent()
                    chartViewModelChartDataPresent = chartViewModel.getChartDataPresent();
                }
                // Registered under id 11; the result controls both chartContainer and
                // dataContainer.
                updateLiveDataRegistration(11, chartViewModelChartDataPresent);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(chartViewModel.getChartDataPresent().getValue())
                    chartViewModelChartDataPresentValue = androidx.databinding.ViewDataBinding.safeUnbox(chartViewModelChartDataPresent != null ? (java.lang.Boolean) chartViewModelChartDataPresent.getValue() : null);
        }
        // The dialog color backs chartContainer, contentContainer and lineChart. The LiveData
        // itself, not its current value, is handed to three included bindings.
        if ((dirtyFlags & 0x4001L) != 0) {

            ViewBindingAdapter.setBackground(this.banner, Converters.convertColorToDrawable(homeDataBannerBackgroundColor));
            BindingAdapters.applyTheme(this.banner, homeDataValue);
            ViewBindingAdapter.setBackground(this.chartContainer, Converters.convertColorToDrawable(homeDataDialogBackgroundColor));
            ViewBindingAdapter.setBackground(this.contentContainer, Converters.convertColorToDrawable(homeDataDialogBackgroundColor));
            this.timeSeriesHeaderLayout.setHomeData(homeData);
            this.paScoreHeaderLayout.setHomeData(homeData);
            ViewBindingAdapter.setBackground(this.lineChart, Converters.convertColorToDrawable(homeDataDialogBackgroundColor));
            ProgressView.applyTheme(this.progressView, homeDataValue);
            this.bannerLayout.setHomeData(homeData);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Bar uses two views and line uses two, and each pair shares one flag, so the two
            // views of a type always appear together.
            app.ui4.BindingAdapters.setVisible(this.barChart, chartViewModelValueBar);
            app.ui4.BindingAdapters.setVisible(this.barChartViewer, chartViewModelValueBar);
            app.ui4.BindingAdapters.setVisible(this.pieChart, chartViewModelValuePie);
            app.ui4.BindingAdapters.setVisible(this.lineChart, chartViewModelValueLine);
            app.ui4.BindingAdapters.setVisible(this.lineChartViewer, chartViewModelValueLine);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // A null legend LiveData or value hides legendContainer.
            app.ui4.BindingAdapters.setVisible(this.legendContainer, chartViewModelLegendVisibleValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // chartContainer gets both its background from the 0x4001 block and its visibility
            // here, so either source can change it.
            app.ui4.BindingAdapters.setVisible(this.chartContainer, chartViewModelChartDataPresentValue);
            app.ui4.BindingAdapters.setVisible(this.dataContainer, chartViewModelChartDataPresentValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            app.ui4.BindingAdapters.setVisible(this.progressView, chartViewModelLoadingState3Value);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Shows or hides the pull-to-refresh spinner from the loading field read above.
            this.swipeRefresh.setRefreshing(chartViewModelRefreshingValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // A false value disables the pull gesture; a null view model or value also gives
            // false.
            app.adapters.BindingAdapters.setRefreshEnabled(this.swipeRefresh, chartViewModelSwipeRefreshEnabledValue);
        }
        // The included bindings run after this binding has passed homeData into them, so their own
        // pending changes are applied in the same pass.
        executeBindingsOn(bannerLayout);
        executeBindingsOn(chartFilter);
        executeBindingsOn(paScoreHeaderLayout);
        executeBindingsOn(timeSeriesHeaderLayout);
        executeBindingsOn(toolbarInclude);
    }

}
