/*
 * Assigns four fields of an AbstractChartFragment through static setters, one field per method,
 * each overwriting the field with its argument as given. The class-level type parameter is used by
 * no method; each method declares its own T, inferred per call from the fragment's chart type.
 */
package app.chart2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.github.mikephil.charting.charts.Chart;

import dagger.MembersInjector;

public final class ChartMembersInjector<T extends Chart<?>> {
  public static <T extends Chart<?>> void injectEventTracker(AbstractChartFragment<T> instance,
      ChartAnalyticsTracker eventTracker) {
    instance.dataVisualizationAppseeEventTracker = eventTracker;
  }

  public static <T extends Chart<?>> void injectLiveData(AbstractChartFragment<T> instance,
      LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  /**
   * Despite its name, this setter fills themeColorsLiveData.
   */
  public static <T extends Chart<?>> void injectStateData(AbstractChartFragment<T> instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static <T extends Chart<?>> void injectViewModelFactory(AbstractChartFragment<T> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
