/*
 * Fills the two injected fields of a FilterFragment, its theme LiveData and its
 * ViewModelProvider.Factory. The factory must be set before onCreate, because initViewModel uses
 * it there.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

public final class FilterFragmentBinder {
  public static void injectState(FilterFragment filterFragment, LiveData<ThemeColors> liveData) {
    filterFragment.state = liveData;
  }

  public static void injectViewModelFactory(FilterFragment filterFragment,
      ViewModelProvider.Factory factory) {
    filterFragment.viewModelFactory = factory;
  }
}
