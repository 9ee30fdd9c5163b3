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
  @NonNull
  public final BannerMessageView ProgressView;

  @NonNull
  public final BarChart BindingAdapters;

  @NonNull
  public final BarChartViewerView ChartType;

  @NonNull
  public final ToolbarBinding VisibilityAdapters;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final LinearLayout barChart;

  @NonNull
  public final TextView barChartViewer;

  @NonNull
  public final LinearLayout toolbarInclude;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ChartFilterBinding chartFilter;

  @NonNull
  public final LinearLayout chartContainer;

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
  public final AppCompatButton swipeRefresh;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final CustomSwipeToRefresh bannerLayout;

  @NonNull
  public final BannerBinding containerLayout;

  @NonNull
  public final LinearLayout dataContainer;

  @Bindable
  protected LiveData<ThemeColors> homeData;

  @Bindable
  protected ChartViewModel chartViewModel;

  protected DocumentChartsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView ProgressView,
      BarChart BindingAdapters,
      BarChartViewerView ChartType,
      ToolbarBinding VisibilityAdapters,
      LinearLayout banner,
      LinearLayout barChart,
      TextView barChartViewer,
      LinearLayout toolbarInclude,
      LinearLayout legendContainer,
      PieChart pieChart,
      ChartFilterBinding chartFilter,
      LinearLayout chartContainer,
      TimeSeriesHeaderBinding timeSeriesHeaderLayout,
      PaScoreHeaderBinding paScoreHeaderLayout,
      LineChart lineChart,
      LineChartViewerView lineChartViewer,
      ProgressView progressView,
      AppCompatButton swipeRefresh,
      MaterialCardView contentContainer,
      CustomSwipeToRefresh bannerLayout,
      BannerBinding containerLayout,
      LinearLayout dataContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressView = ProgressView;
    this.BindingAdapters = BindingAdapters;
    this.ChartType = ChartType;
    this.VisibilityAdapters = VisibilityAdapters;
    this.banner = banner;
    this.barChart = barChart;
    this.barChartViewer = barChartViewer;
    this.toolbarInclude = toolbarInclude;
    this.legendContainer = legendContainer;
    this.pieChart = pieChart;
    this.chartFilter = chartFilter;
    this.chartContainer = chartContainer;
    this.timeSeriesHeaderLayout = timeSeriesHeaderLayout;
    this.paScoreHeaderLayout = paScoreHeaderLayout;
    this.lineChart = lineChart;
    this.lineChartViewer = lineChartViewer;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.contentContainer = contentContainer;
    this.bannerLayout = bannerLayout;
    this.containerLayout = containerLayout;
    this.dataContainer = dataContainer;
  }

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
