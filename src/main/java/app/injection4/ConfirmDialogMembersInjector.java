/*
 * Fills six fields of a PreLoginFragment from six providers. injectMembers asks each provider for
 * one value in a fixed order and passes it to a matching static setter, which assigns one fragment
 * field directly; each setter can also be called on its own to set a single field. The parameter
 * and setter names don't match the fields they write: for example, injectTracker writes
 * messageManager and injectDataRepository writes connectivityHelper.
 */
package app.injection4;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.SnackbarHelper;
import alerts.ConnectionAlertManager;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.MembersInjector;
public final class ConfirmDialogMembersInjector implements MembersInjector<PreLoginFragment> {
  /**
   * Each provider field is named after a role rather than the fragment field it feeds;
   * injectMembers shows which provider goes to which setter.
   */
  private final Provider<EnvironmentRepository> sessionRepositoryProvider;
  private final Provider<NetworkMonitor> dataRepositoryProvider;
  private final Provider<SnackbarHelper> trackerProvider;
  private final Provider<ConnectionAlertManager> darkModeEnabledProvider;
  private final Provider<EnvironmentManager> configProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactory8Provider;

  public ConfirmDialogMembersInjector(Provider<EnvironmentRepository> sessionRepositoryProvider, Provider<NetworkMonitor> dataRepositoryProvider, Provider<SnackbarHelper> trackerProvider, Provider<ConnectionAlertManager> darkModeEnabledProvider, Provider<EnvironmentManager> configProvider, Provider<ViewModelProvider.Factory> viewModelFactory8Provider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.darkModeEnabledProvider = darkModeEnabledProvider;
    this.configProvider = configProvider;
    this.viewModelFactory8Provider = viewModelFactory8Provider;
  }

  public static ConfirmDialogMembersInjector create(Provider<EnvironmentRepository> sessionRepositoryProvider, Provider<NetworkMonitor> dataRepositoryProvider, Provider<SnackbarHelper> trackerProvider, Provider<ConnectionAlertManager> darkModeEnabledProvider, Provider<EnvironmentManager> configProvider, Provider<ViewModelProvider.Factory> viewModelFactory8Provider) {
    return new ConfirmDialogMembersInjector(sessionRepositoryProvider, dataRepositoryProvider, trackerProvider, darkModeEnabledProvider, configProvider, viewModelFactory8Provider);
  }

  @Override
  public void injectMembers(PreLoginFragment instance) {
    // Providers are read in declaration order, one get each. If a provider throws, the fields set
    // before it keep their values and the later fields stay untouched.
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectDarkModeEnabled(instance, darkModeEnabledProvider.get());
    injectConfig(instance, configProvider.get());
    injectViewModelFactory(instance, viewModelFactory8Provider.get());
  }

    /**
     * Assigns the field directly, so environmentRepository and the other written fields must be
     * visible from package app.injection4.
     */
    public static void injectSessionRepository(PreLoginFragment instance, EnvironmentRepository sessionRepository) {
        instance.environmentRepository = sessionRepository;
    }

    public static void injectDataRepository(PreLoginFragment instance, NetworkMonitor dataRepository) {
        instance.connectivityHelper = dataRepository;

    }

    public static void injectTracker(PreLoginFragment instance, SnackbarHelper tracker) {
        instance.messageManager = tracker;

    }

    public static void injectDarkModeEnabled(PreLoginFragment instance, ConnectionAlertManager darkModeEnabled) {
        instance.connectionAlertManager = darkModeEnabled;
    }

    public static void injectConfig(PreLoginFragment instance, EnvironmentManager config) {
        instance.serviceNow = config;
    }

    public static void injectViewModelFactory(PreLoginFragment instance, ViewModelProvider.Factory viewModelFactory8) {
        instance.viewModelFactory = viewModelFactory8;
    }
}
