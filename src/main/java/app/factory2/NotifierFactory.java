/*
 * Builds SecureAlriRexStorage from a NetworkClientImpl and an EventHandler. On every get call they
 * are resolved in that order and handed to the indoor map module's provideSecureAtlasStorage. The
 * static provide wraps the module call in Dagger's null check.
 */
package app.factory2;

import app.core.EventHandler;
import app.indoormap.location.SecureAlriRexStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.indoormap.network.NetworkClientImpl;

/**
 * Dagger factory for SecureAlriRexStorage, built from a network client and an event handler.
 */
public final class NotifierFactory implements Factory<SecureAlriRexStorage> {
  /**
   * Yields the NetworkClientImpl despite its field name.
   */
  private final Provider<NetworkClientImpl> storeProvider;

  /**
   * Yields the EventHandler, which is passed second.
   */
  private final Provider<EventHandler> serviceProvider;

  public NotifierFactory(Provider<NetworkClientImpl> storeProvider,
      Provider<EventHandler> serviceProvider) {
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  public static NotifierFactory create(Provider<NetworkClientImpl> storeProvider,
      Provider<EventHandler> serviceProvider) {
    return new NotifierFactory(storeProvider, serviceProvider);
  }

  /**
   * The return type SecureAlriRexStorage fixes what this binding supplies, whatever the module
   * method is called.
   */
  public static SecureAlriRexStorage provide(NetworkClientImpl networkClientImpl,
      EventHandler eventHandler) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideSecureAtlasStorage(networkClientImpl, eventHandler));
  }

  @Override
  public SecureAlriRexStorage get() {
    return provide(storeProvider.get(), serviceProvider.get());
  }
}
