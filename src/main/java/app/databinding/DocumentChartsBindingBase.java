/*
 * Declares the view references of a chart document screen for a concrete data binding subclass,
 * along with two bindable variables: a LiveData of theme colours and a chart view model. The views
 * include bar, line and pie charts with their viewer views, legend and data containers, a filter,
 * two header includes, banners, a swipe-to-refresh and a progress view. The subclass passes all
 * twenty-two views to the protected constructor in a fixed order and implements both setters. The
 * getters return the protected fields, which only subclasses can assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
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
 * Base of DocumentChartsBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DocumentChartsBindingBase extends ViewDataBinding {
  /**
   * banner is a BannerMessageView, while bannerLayout is a separate BannerBinding include. They
   * are distinct fields, each assigned from its own constructor argument.
   */
  @NonNull
  public final BannerMessageView banner;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BarChartViewerView barChartViewer;

  /**
   * Five fields hold the binding objects of included layouts rather than views: toolbarInclude,
   * chartFilter, timeSeriesHeaderLayout, paScoreHeaderLayout and bannerLayout. The views inside
   * each include are reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final TextView chartText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout chartRow;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ChartFilterBinding chartFilter;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final TimeSeriesHeaderBinding timeSeriesHeaderLayout;

  @NonNull
  public final PaScoreHeaderBinding paScoreHeaderLayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChartViewerView lineChartViewer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatButton chartButton;

  @NonNull
  public final MaterialCardView chartCard;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final BannerBinding bannerLayout;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * getHomeData returns this as stored, possibly null. Whether anything observes the LiveData is
   * up to subclass code.
   */
  @Bindable
  protected LiveData<ThemeColors> homeData;

  @Bindable
  protected ChartViewModel chartViewModel;

  /**
   * Twenty-two views follow _localFieldCount in a fixed order. LinearLayout appears six times
   * (legendContainer, chartContainer, contentContainer, chartRow, dataContainer, containerLayout),
   * so swapping two of those arguments compiles and binds the wrong container.
   */
  protected DocumentChartsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView banner,
      BarChart barChart,
      BarChartViewerView barChartViewer,
      ToolbarBinding toolbarInclude,
      LinearLayout legendContainer,
      LinearLayout chartContainer,
      TextView chartText,
      LinearLayout contentContainer,
      LinearLayout chartRow,
      PieChart pieChart,
      ChartFilterBinding chartFilter,
      LinearLayout dataContainer,
      TimeSeriesHeaderBinding timeSeriesHeaderLayout,
      PaScoreHeaderBinding paScoreHeaderLayout,
      LineChart lineChart,
      LineChartViewerView lineChartViewer,
      ProgressView progressView,
      AppCompatButton chartButton,
      MaterialCardView chartCard,
      CustomSwipeToRefresh swipeRefresh,
      BannerBinding bannerLayout,
      LinearLayout containerLayout) {
    // ViewDataBinding must receive the root and the observed-field slot count before any final
    // field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.barChart = barChart;
    this.barChartViewer = barChartViewer;
    this.toolbarInclude = toolbarInclude;
    this.legendContainer = legendContainer;
    this.chartContainer = chartContainer;
    this.chartText = chartText;
    this.contentContainer = contentContainer;
    this.chartRow = chartRow;
    this.pieChart = pieChart;
    this.chartFilter = chartFilter;
    this.dataContainer = dataContainer;
    this.timeSeriesHeaderLayout = timeSeriesHeaderLayout;
    this.paScoreHeaderLayout = paScoreHeaderLayout;
    this.lineChart = lineChart;
    this.lineChartViewer = lineChartViewer;
    this.progressView = progressView;
    this.chartButton = chartButton;
    this.chartCard = chartCard;
    this.swipeRefresh = swipeRefresh;
    this.bannerLayout = bannerLayout;
    this.containerLayout = containerLayout;
  }

  /**
   * Abstract, so the subclass both stores the value and arranges any rebind; setChartViewModel
   * below works the same way.
   */
  public abstract void setHomeData(@Nullable LiveData<ThemeColors> HomeData);

  @Nullable
  public LiveData<ThemeColors> getHomeData() {
    return homeData;
  }

  public abstract void setChartViewModel(@Nullable ChartViewModel ChartViewModel);

  @Nullable
  public ChartViewModel getChartViewModel() {
    return chartViewModel;
  }
}
