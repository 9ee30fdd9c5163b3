/*
 * Dagger factory that builds a BarcodeSingleScanViewModel from four providers held since
 * construction. Each get() resolves the repository and permission controller at once. It hands the
 * properties store and analytics tracker on as providers, so the view model decides when, or
 * whether, to resolve those two.
 */
package barcodescan;

import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import app.permission.PermissionController;

import app.barcode.singlescan.BarcodeSingleScanViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BarcodeSingleScanViewModelFactory implements Factory<BarcodeSingleScanViewModel> {
  private final Provider<ParameterDocumentRepository> repositoryProvider;
  private final Provider<PermissionController> trackerProvider;
  private final Provider<ServerPropertiesStore> propertiesProvider;
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  public BarcodeSingleScanViewModelFactory(Provider<ParameterDocumentRepository> repositoryProvider,
                  Provider<PermissionController> trackerProvider,
                  Provider<ServerPropertiesStore> propertiesProvider,
                  Provider<AppseeAnalyticsTracker> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers in the same order.
   */
  public static BarcodeSingleScanViewModelFactory create(Provider<ParameterDocumentRepository> repositoryProvider,
                                           Provider<PermissionController> trackerProvider,
                                           Provider<ServerPropertiesStore> propertiesProvider,
                                           Provider<AppseeAnalyticsTracker> analyticsProvider) {
    return new BarcodeSingleScanViewModelFactory(repositoryProvider, trackerProvider, propertiesProvider, analyticsProvider);
  }

  /**
   * Builds a view model from values already in hand; the last parameter, named propertiesProvider,
   * carries the analytics tracker provider and is passed fourth to the constructor.
   */
  public static BarcodeSingleScanViewModel newBarcodeSingleScanViewModel(ParameterDocumentRepository repository,
                                                             PermissionController tracker,
                                                             javax.inject.Provider<ServerPropertiesStore> propertiesStore, javax.inject.Provider<AppseeAnalyticsTracker> propertiesProvider) {
    return new BarcodeSingleScanViewModel(repository, tracker, propertiesStore, propertiesProvider);
  }

  @Override
  public BarcodeSingleScanViewModel get() {
    // Makes a new view model on every call; whether the repository and controller are shared
    // between calls depends on what their providers return.
    return newBarcodeSingleScanViewModel(repositoryProvider.get(), trackerProvider.get(), propertiesProvider, analyticsProvider);
  }
}
