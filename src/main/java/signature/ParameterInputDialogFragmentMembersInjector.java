/*
 * Static setters write a text formatter, secure storage, a snackbar helper, a theme-colors
 * provider and a ViewModelProvider.Factory straight into ParameterInputDialogFragment fields,
 * which must therefore be reachable from this package.
 */
package signature;

import androidx.lifecycle.ViewModelProvider;

import alerts.AlertTextFormatter;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import app.model.ThemeColors;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParameterInputDialogFragmentMembersInjector {
  public static void injectGroup(ParameterInputDialogFragment instance,
      AlertTextFormatter alertTextProvider) {
    instance.alertTextProvider = alertTextProvider;
  }

  public static void injectStorage(ParameterInputDialogFragment instance, SecureStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectFlow(ParameterInputDialogFragment instance,
      SnackbarHelper messageManager) {
    instance.messageManager = messageManager;
  }

  /**
   * Stores the provider itself, so the fragment obtains theme colors each time it calls get rather
   * than once at injection time.
   */
  public static void injectState(ParameterInputDialogFragment instance,
      Provider<ThemeColors> themeColorsProvider) {
    instance.themeColorsProvider = themeColorsProvider;
  }

  public static void injectFactory(ParameterInputDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
