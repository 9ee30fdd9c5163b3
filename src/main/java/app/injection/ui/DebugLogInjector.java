package app.injection.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.RestCallDetailsFragment;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.storage.SecureStorage;

/**
 * Static setters for the REST call details fragment; each call overwrites its field.
 */
public final class DebugLogInjector implements dagger.MembersInjector<RestCallDetailsFragment> {
  public static void injectStorage(RestCallDetailsFragment instance, SecureStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectIntentFactory(RestCallDetailsFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectLoading(RestCallDetailsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  /**
   * The wrapper is stored as passed, so the fragment resolves the theme colors itself later.
   */
  public static void injectItems(RestCallDetailsFragment instance,
      javax.inject.Provider<LiveData<ThemeColors>> themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * The fragment can use this factory to create RestCallDetailsViewModel.
   */
  public static void injectViewModelFactory(RestCallDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
