/*
 * Assembles a BarcodeMultiScanViewModel from four stored providers. get resolves the parameter
 * document repository and the permission controller at once, but hands the server properties and
 * analytics tracker providers over unresolved, so the view model fetches those only if and when it
 * calls get on them. newInstance builds the view model from values a caller already holds, and
 * create does the same as the constructor.
 */
package app.barcode.multiscan;

import app.permission.PermissionController;

import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceClientFactory implements Factory<BarcodeMultiScanViewModel> {
  private final Provider<ParameterDocumentRepository> repository;

  /**
   * Supplies the PermissionController that becomes the view model's second constructor argument.
   */
  private final Provider<PermissionController> dataSource;

  private final Provider<ServerPropertiesStore> properties;

  private final Provider<AppseeAnalyticsTracker> analytics;

  public ServiceClientFactory(Provider<ParameterDocumentRepository> repository,
      Provider<PermissionController> dataSource, Provider<ServerPropertiesStore> properties,
      Provider<AppseeAnalyticsTracker> analytics) {
    this.repository = repository;
    this.dataSource = dataSource;
    this.properties = properties;
    this.analytics = analytics;
  }

  public static ServiceClientFactory create(Provider<ParameterDocumentRepository> repository,
      Provider<PermissionController> dataSource, Provider<ServerPropertiesStore> properties,
      Provider<AppseeAnalyticsTracker> analytics) {
    return new ServiceClientFactory(repository, dataSource, properties, analytics);
  }

  public static BarcodeMultiScanViewModel newInstance(ParameterDocumentRepository repository,
      PermissionController permissionHelper,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesProvider,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    return new BarcodeMultiScanViewModel(repository, permissionHelper, serverPropertiesProvider, analyticsTrackerProvider);
  }

  @Override
  public BarcodeMultiScanViewModel get() {
    // Builds a new view model on every call, and the two resolved values are looked up afresh each
    // time.
    return newInstance(repository.get(), dataSource.get(), properties, analytics);
  }
}
