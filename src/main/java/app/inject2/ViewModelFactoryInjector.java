package app.inject2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Sets the fragment's view model factory field directly, so the field must stay non-private and
 * non-final.
 */
public final class ViewModelFactoryInjector implements MembersInjector<FirstDayOfWeekPreferencesFragment> {
  public static void injectViewModelFactory(@NonNull FirstDayOfWeekPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
