/*
 * Declares the abstract binding base for a line-chart card. The subclass passes in the chart, a
 * divider view and the card, which are kept in final fields. It also implements the setters for
 * two bindable variables, a chart view model and a LiveData of theme colours, and the getters
 * return them.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

/**
 * Base of ChartCardBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ChartBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final View chartDivider;

  @NonNull
  public final MaterialCardView chartCard;

  @Bindable
  protected app.chart2.ChartViewModel chartStyle;

  /**
   * Holds a LiveData of ThemeColors rather than a snapshot, so the current colours come from
   * calling getValue on it.
   */
  @Bindable
  protected LiveData<ThemeColors> chartData;

  protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart lineChart,
      View chartDivider,
      MaterialCardView chartCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.chartDivider = chartDivider;
    this.chartCard = chartCard;
  }

  public abstract void setChartStyle(@Nullable app.chart2.ChartViewModel ChartStyle);

  @Nullable
  public app.chart2.ChartViewModel getChartStyle() {
    return chartStyle;
  }

  public abstract void setChartData(@Nullable LiveData<ThemeColors> chartData);

  @Nullable
  public LiveData<ThemeColors> getChartData() {
    return chartData;
  }
}
