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
 * Base of ChartsDashboardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseChartsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView ProgressView;

  @NonNull
  public final BarChart BindingAdapters;

  @NonNull
  public final BarChartViewerView ChartType;

  @NonNull
  public final ChipGroupBinding ViewAdapters;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final LinearLayout barChart;

  @NonNull
  public final TextView chipGroupBinding;

  @NonNull
  public final LinearLayout legendPanel;

  @NonNull
  public final DonutCategoryFilterBinding chartDataPanel;

  @NonNull
  public final PieChart headerPanel;

  @NonNull
  public final SummaryBinding donutBinding;

  @NonNull
  public final LinearLayout summaryBinding;

  @NonNull
  public final PaScoreHeaderBinding loadingPanel;

  @NonNull
  public final CardStatusBinding2 paScoreBinding;

  @NonNull
  public final LineChart cardStatusBinding;

  @NonNull
  public final LineChartViewerView lineChart;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatButton swipeRefresh;

  @NonNull
  public final MaterialCardView screenHeaderBinding;

  @NonNull
  public final CustomSwipeToRefresh targetTag;

  @NonNull
  public final ScreenHeaderBinding view12;

  @NonNull
  public final LinearLayout view1;

  @Bindable
  protected LiveData<ThemeColors> mSummary;

  @Bindable
  protected ChartViewModel mViewModel;

  protected BaseChartsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView ProgressView,
      BarChart BindingAdapters,
      BarChartViewerView ChartType,
      ChipGroupBinding ViewAdapters,
      LinearLayout banner,
      LinearLayout barChart,
      TextView chipGroupBinding,
      LinearLayout legendPanel,
      DonutCategoryFilterBinding chartDataPanel,
      PieChart headerPanel,
      SummaryBinding donutBinding,
      LinearLayout summaryBinding,
      PaScoreHeaderBinding loadingPanel,
      CardStatusBinding2 paScoreBinding,
      LineChart cardStatusBinding,
      LineChartViewerView lineChart,
      ProgressView progressView,
      AppCompatButton swipeRefresh,
      MaterialCardView screenHeaderBinding,
      CustomSwipeToRefresh targetTag,
      ScreenHeaderBinding view12,
      LinearLayout view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressView = ProgressView;
    this.BindingAdapters = BindingAdapters;
    this.ChartType = ChartType;
    this.ViewAdapters = ViewAdapters;
    this.banner = banner;
    this.barChart = barChart;
    this.chipGroupBinding = chipGroupBinding;
    this.legendPanel = legendPanel;
    this.chartDataPanel = chartDataPanel;
    this.headerPanel = headerPanel;
    this.donutBinding = donutBinding;
    this.summaryBinding = summaryBinding;
    this.loadingPanel = loadingPanel;
    this.paScoreBinding = paScoreBinding;
    this.cardStatusBinding = cardStatusBinding;
    this.lineChart = lineChart;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.screenHeaderBinding = screenHeaderBinding;
    this.targetTag = targetTag;
    this.view12 = view12;
    this.view1 = view1;
  }

  public abstract void setSummary(@Nullable LiveData<ThemeColors> Summary);

  @Nullable
  public LiveData<ThemeColors> getSummary() {
    return mSummary;
  }

  public abstract void setViewModel(@Nullable ChartViewModel ViewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }
}
