/*
 * Sets four injected fields of a GlobalSearchSuggestionsFragment by direct assignment, one static
 * method each, with no checks or required order.
 */
package app.globalsearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment;


public final class SearchSuggestionsMembersInjector {
  /**
   * Stores the suggestion adapter in the adapter field.
   */
  public static void injectPresenter(GlobalSearchSuggestionsFragment instance,
      GlobalSearchSuggestionAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Takes a PerformanceTraceReporter, which goes into the field named themeColorsProvider.
   */
  public static void injectProvider(GlobalSearchSuggestionsFragment instance,
      PerformanceTraceReporter themeColorsProvider) {
    instance.themeColorsProvider = themeColorsProvider;
  }

  public static void injectState(GlobalSearchSuggestionsFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectViewModelFactory(GlobalSearchSuggestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
