/*
 * Builds an AuthHeaderProvider for dependency injection. get() reads the Retrofit builder, adapter
 * and adaptive-auth config providers and passes their values to newInstance, which calls the
 * constructor. Nothing is cached, so each get() makes a new provider and calls each dependency's
 * get() once.
 */
package authheader;

import adapter.Adapter;
import adaptiveauth.AdaptiveAuthConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Builds an AuthHeaderProvider from its three providers, in its constructor's order; a new one on
 * each get().
 */
public final class AuthHeaderProviderFactory implements Factory<AuthHeaderProvider> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<AdaptiveAuthConfig> configProvider;

  public AuthHeaderProviderFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Adapter> adapterProvider, Provider<AdaptiveAuthConfig> configProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.adapterProvider = adapterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthHeaderProvider get() {
    // Any scoping or reuse of the three values comes from the providers passed in, not from this
    // factory.
    return newInstance(retrofitBuilderProvider.get(), adapterProvider.get(), configProvider.get());
  }

  public static AuthHeaderProviderFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Adapter> adapterProvider, Provider<AdaptiveAuthConfig> configProvider) {
    return new AuthHeaderProviderFactory(retrofitBuilderProvider, adapterProvider, configProvider);
  }

  /**
   * Lets a caller that already holds the three values build the provider without going through
   * providers.
   */
  public static AuthHeaderProvider newInstance(Retrofit.Builder retrofitBuilder, Adapter adapter,
      AdaptiveAuthConfig config) {
    return new AuthHeaderProvider(retrofitBuilder, adapter, config);
  }
}
