package app.di6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemeColorsLiveData;
import app.model.ThemeColorsRepository;
import app.model.ThemeColorsState;
import app.model.ThemeColorsSupplier;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Module of the theming component: the default colours come from the application's resources,
 * every other binding reads the one ThemeColorsRepository.
 */
public class AppModule {
  Context context(Application application) {
    return application;
  }

  ThemeColors themeColors(ThemeColorsState state) {
    return state;
  }

  ThemeColorsSupplier supplier(ThemeColorsRepository repository) {
    return repository.getThemeColorsProvider();
  }

  LiveData<ThemeColors> liveData(ThemeColorsRepository repository) {
    return repository.getThemeColorsLiveData();
  }

  ThemeColorsLiveData viewModel(ThemeColorsRepository repository) {
    return repository.getThemeColorsLiveData();
  }

  StateFlow<ThemeColors> flow(ThemeColorsRepository repository) {
    return repository.getThemeColorsStateFlow();
  }

  // The colours active now, which change when the repository's active colours are replaced.
  ThemeColors themeColorsFromRepository(ThemeColorsRepository repository) {
    return repository.getActiveThemeColors();
  }
}
