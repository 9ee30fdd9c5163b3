/*
 * Supplies a UsersPagedRepository that holds the RestClient provider itself rather than a client,
 * so the client is obtained only when the repository asks for it.
 */
package app.di.factory;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenFactory implements Factory<UsersPagedRepository> {
  private final Provider<RestClient> restClientProvider;

  public ScreenFactory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  public static ScreenFactory create(Provider<RestClient> restClientProvider) {
    return new ScreenFactory(restClientProvider);
  }

  public static UsersPagedRepository provide(javax.inject.Provider<RestClient> restClient) {
    return new UsersPagedRepository( restClient);
  }

  @Override
  public UsersPagedRepository get() {
    // The field is a dagger.internal.Provider, a subtype of javax.inject.Provider, so it can be
    // passed directly.
    return provide(restClientProvider);
  }
}
