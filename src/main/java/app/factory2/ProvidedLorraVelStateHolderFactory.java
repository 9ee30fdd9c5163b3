/*
 * Builds a LorraVelStateHolder by resolving a LocationPermissionsProvider and a LorraVelStore on
 * each get() and passing them to provideLorraVelStateHolder on
 * OfflineAttachmentStorageManager.instance. LorraVelStore is also the type supplied by the
 * no-argument store factory in this package. Whether that store is shared between holders depends
 * on the provider passed in, not on this class.
 */
package app.factory2;

import app.editstart.LorraVelStateHolder;
import app.editstart.LorraVelStore;
import app.indoormap.permission.LocationPermissionsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for LorraVelStateHolder, which combines location permissions with the
 * edit-start-location store.
 */
public final class ProvidedLorraVelStateHolderFactory implements Factory<LorraVelStateHolder> {
  private final Provider<LocationPermissionsProvider> locationPermissionsProviderProvider;

  private final Provider<LorraVelStore> lorraVelStoreProvider;

  /**
   * Both providers are held unresolved until get() runs.
   */
  public ProvidedLorraVelStateHolderFactory(Provider<LocationPermissionsProvider> locationPermissionsProviderProvider,
      Provider<LorraVelStore> lorraVelStoreProvider) {
    this.locationPermissionsProviderProvider = locationPermissionsProviderProvider;
    this.lorraVelStoreProvider = lorraVelStoreProvider;
  }

  @Override
  public LorraVelStateHolder get() {
    // Resolves the permissions first, then the store. A new module call is made on every
    // invocation.
    return proxyProvide(locationPermissionsProviderProvider.get(), lorraVelStoreProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static ProvidedLorraVelStateHolderFactory create(Provider<LocationPermissionsProvider> locationPermissionsProviderProvider,
      Provider<LorraVelStore> lorraVelStoreProvider) {
    return new ProvidedLorraVelStateHolderFactory(locationPermissionsProviderProvider, lorraVelStoreProvider);
  }

  public static LorraVelStateHolder proxyProvide(
      LocationPermissionsProvider locationPermissionsProvider,
      LorraVelStore lorraVelStore) {
    // A null LorraVelStateHolder from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLorraVelStateHolder(locationPermissionsProvider, lorraVelStore));
  }
}
