/*
 * Holds the views of the charts dashboard: bar, line and pie charts with their viewer views,
 * legend and range selectors, header layouts, summary, banner, loading and error views, and the
 * refresh container. There are two bindable variables, a LiveData of theme colours and a
 * ChartViewModel. Several fields are nested bindings of included layouts, each with its own
 * variables. The constructor only stores what the subclass passes, matching each argument to a
 * field by position.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.chart.ChartViewModel;
import app.model.ThemeColors;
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

/**
 * Base of ChartsDashboardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseChartsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView banner;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BarChartViewerView barChartViewer;

  /**
   * A nested binding of an included layout: its variables and pending bindings belong to it, not
   * to this binding.
   */
  @NonNull
  public final ChipGroupBinding chipGroupBinding;

  @NonNull
  public final LinearLayout legendPanel;

  @NonNull
  public final LinearLayout chartDataPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final View resetZoomButton;

  /**
   * Another nested binding. Data for the donut filter is set on it directly.
   */
  @NonNull
  public final DonutCategoryFilterBinding donutBinding;

  @NonNull
  public final PieChart pieChart;

  /**
   * The summary's included layout has its own binding. The mSummary LiveData held here is separate
   * from it.
   */
  @NonNull
  public final SummaryBinding summaryBinding;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final HeaderLayoutPaScoreBinding headerLayoutPaScore;

  @NonNull
  public final HeaderLayoutTimeSeriesBinding headerLayoutTimeSeries;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChartViewerView lineChartViewer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final ScreenHeaderBinding screenHeaderBinding;

  @NonNull
  public final LinearLayout targetTag;

  @NonNull
  public final View alternateContent;

  @Nullable
  public final View chartContainer;

  @NonNull
  public final TextView chartErrorMessageView;

  @NonNull
  public final ChartErrorBinding errorLayout;

  /**
   * Nullable like chartContainer, so check it before use.
   */
  @Nullable
  public final View footerView;

  /**
   * This field has the same binding type as rangeSelector but is a separate field and instance.
   */
  @NonNull
  public final ChartSelectorBinding legendSelector;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ChartSelectorBinding, stored separately from legendSelector.
   */
  @NonNull
  public final ChartSelectorBinding rangeSelector;

  @NonNull
  public final View resetGroup;

  @NonNull
  public final View resetZoomLayout;

  @Bindable
  protected LiveData<ThemeColors> mSummary;

  @Bindable
  protected ChartViewModel mViewModel;

  /**
   * Takes 34 view arguments. Many share a type such as View, LinearLayout or TextView, so two
   * same-typed arguments passed in the wrong order compile and simply land in the wrong fields.
   */
  protected BaseChartsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView banner,
      BarChart barChart,
      BarChartViewerView barChartViewer,
      ChipGroupBinding chipGroupBinding,
      LinearLayout legendPanel,
      LinearLayout chartDataPanel,
      TextView titleText,
      LinearLayout headerPanel,
      View resetZoomButton,
      DonutCategoryFilterBinding donutBinding,
      PieChart pieChart,
      SummaryBinding summaryBinding,
      LinearLayout loadingPanel,
      HeaderLayoutPaScoreBinding headerLayoutPaScore,
      HeaderLayoutTimeSeriesBinding headerLayoutTimeSeries,
      LineChart lineChart,
      LineChartViewerView lineChartViewer,
      ProgressView progressView,
      AppCompatButton actionButton,
      MaterialCardView cardView,
      CustomSwipeToRefresh swipeRefresh,
      ScreenHeaderBinding screenHeaderBinding,
      LinearLayout targetTag,
      View alternateContent,
      View chartContainer,
      TextView chartErrorMessageView,
      ChartErrorBinding errorLayout,
      View footerView,
      ChartSelectorBinding legendSelector,
      View overlayView,
      ProgressBar progressBar,
      ChartSelectorBinding rangeSelector,
      View resetGroup,
      View resetZoomLayout) {
    // ViewDataBinding must be constructed first; the field assignments that follow only copy
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.barChart = barChart;
    this.barChartViewer = barChartViewer;
    this.chipGroupBinding = chipGroupBinding;
    this.legendPanel = legendPanel;
    this.chartDataPanel = chartDataPanel;
    this.titleText = titleText;
    this.headerPanel = headerPanel;
    this.resetZoomButton = resetZoomButton;
    this.donutBinding = donutBinding;
    this.pieChart = pieChart;
    this.summaryBinding = summaryBinding;
    this.loadingPanel = loadingPanel;
    this.headerLayoutPaScore = headerLayoutPaScore;
    this.headerLayoutTimeSeries = headerLayoutTimeSeries;
    this.lineChart = lineChart;
    this.lineChartViewer = lineChartViewer;
    this.progressView = progressView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.swipeRefresh = swipeRefresh;
    this.screenHeaderBinding = screenHeaderBinding;
    this.targetTag = targetTag;
    this.alternateContent = alternateContent;
    this.chartContainer = chartContainer;
    this.chartErrorMessageView = chartErrorMessageView;
    this.errorLayout = errorLayout;
    this.footerView = footerView;
    this.legendSelector = legendSelector;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.rangeSelector = rangeSelector;
    this.resetGroup = resetGroup;
    this.resetZoomLayout = resetZoomLayout;
  }

  /**
   * This setter takes the LiveData holder itself; getSummary returns that same holder, not its
   * current value.
   */
  public abstract void setSummary(@Nullable LiveData<ThemeColors> Summary);

  @Nullable
  public LiveData<ThemeColors> getSummary() {
    return mSummary;
  }

  /**
   * Abstract; getViewModel reads mViewModel, so an implementation must store its argument in that
   * field.
   */
  public abstract void setViewModel(@Nullable ChartViewModel ViewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }
}
