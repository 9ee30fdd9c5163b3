/*
 * Exposes a static provideRepositoryBundle that passes six dependencies straight to
 * provideDestinationOverviewBinder on OfflineAttachmentStorageManager.instance and returns the
 * resulting DestinationOverviewBinder. If that result is null, checkNotNullFromProvides throws
 * NullPointerException.
 */
package app.factory2;

import app.destination.overview.DestinationOverviewBinder;
import app.core.EventHandler;
import app.lorravel.LocationLabels;
import bottomsheet.RepositoryConfig;
import com.zennetec.sdk.ApiVersion;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sgv.factory.SgvViewCreator;
import rallenex.FentelinBinder;

/**
 * Factory class for creating `DestinationOverviewBinder` instances.
 */
public final class RepositoryBundleFactory implements Factory<DestinationOverviewBinder> {

  @Override
  public DestinationOverviewBinder get() {
    // The factory holds no providers, so get() has nothing to build from and always throws
    // UnsupportedOperationException. Callers must use the static method with ready values.
    throw new UnsupportedOperationException();
  }

  /**
   * Provides a `DestinationOverviewBinder` instance.
   *
   * @return A new `DestinationOverviewBinder` instance.
   */
  public static DestinationOverviewBinder provideRepositoryBundle(
      SgvViewCreator sgvViewCreator,
      EventHandler eventHandler,
      FentelinBinder fentelinBinder,
      LocationLabels locationLabels,
      RepositoryConfig repositoryConfig,
      ApiVersion apiVersion) {
    // The six arguments are forwarded in the order received.
    return Preconditions.checkNotNullFromProvides(
    OfflineAttachmentStorageManager
        .instance.provideDestinationOverviewBinder(sgvViewCreator, eventHandler, fentelinBinder, locationLabels, repositoryConfig, apiVersion));
  }
}
