/*
 * Static setters that store the theme LiveData and the ViewModelProvider.Factory into
 * FilterSearchFragment's fields. The factory must be set before that fragment's onCreate, which
 * builds the view model from it.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class FilterSearchFragmentMembersInjector {
  public static void injectStateData(
    FilterSearchFragment instance,
    LiveData<ThemeColors> stateLiveData) {
    instance.stateLiveData = stateLiveData;
  }

  public static void injectViewModelFactory(
    FilterSearchFragment instance,
    ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
