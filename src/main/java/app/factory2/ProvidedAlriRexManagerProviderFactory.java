/*
 * Builds an AlriRexManagerProvider through
 * IndoorMapModule.INSTANCE.provideAlriRexLocationManagerProvider, not through
 * OfflineAttachmentStorageManager. get() resolves the context, the storage and the dispatcher
 * source on every call and passes them in that order. No result is kept between calls.
 */
package app.factory2;

import android.content.Context;
import app.indoormap.location.AlriRexManagerProvider;
import app.indoormap.location.SecureAlriRexStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ri.DispatcherSource;

/**
 * Dagger factory for AlriRexManagerProvider. It needs an Android Context, secure storage and a
 * dispatcher source.
 */
public final class ProvidedAlriRexManagerProviderFactory implements Factory<AlriRexManagerProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SecureAlriRexStorage> secureAlriRexStorageProvider;

  private final Provider<DispatcherSource> dispatcherSourceProvider;

  /**
   * Providers are only stored here. The Context and the storage are not touched until get() runs.
   */
  public ProvidedAlriRexManagerProviderFactory(Provider<Context> contextProvider,
      Provider<SecureAlriRexStorage> secureAlriRexStorageProvider, Provider<DispatcherSource> dispatcherSourceProvider) {
    this.contextProvider = contextProvider;
    this.secureAlriRexStorageProvider = secureAlriRexStorageProvider;
    this.dispatcherSourceProvider = dispatcherSourceProvider;
  }

  @Override
  public AlriRexManagerProvider get() {
    // Makes three provider lookups per call. If any lookup throws, the module method is never
    // reached.
    return proxyProvide(contextProvider.get(), secureAlriRexStorageProvider.get(), dispatcherSourceProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static ProvidedAlriRexManagerProviderFactory create(Provider<Context> contextProvider,
      Provider<SecureAlriRexStorage> secureAlriRexStorageProvider, Provider<DispatcherSource> dispatcherSourceProvider) {
    return new ProvidedAlriRexManagerProviderFactory(contextProvider, secureAlriRexStorageProvider, dispatcherSourceProvider);
  }

  public static AlriRexManagerProvider proxyProvide(Context context,
      SecureAlriRexStorage secureAlriRexStorage, DispatcherSource dispatcherSource) {
    // Throws NullPointerException when the module returns null, so an injected
    // AlriRexManagerProvider is never null.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAlriRexLocationManagerProvider(context, secureAlriRexStorage, dispatcherSource));
  }
}
