/*
 * Supplies Dagger with ActionDestinationScreenLoader objects, whose only dependency is the REST
 * client. Each get() resolves that client and constructs a new loader, and newInstance() does the
 * same for a client already in hand.
 */
package app.deeplink;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<ActionDestinationScreenLoader> {
  private final Provider<RestClient> provider;

  public ModelFactory(Provider<RestClient> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(Provider<RestClient> provider) {
    return new ModelFactory(provider);
  }

  public static ActionDestinationScreenLoader newInstance(RestClient restClient) {
    return new ActionDestinationScreenLoader(restClient);
  }

  @Override
  public ActionDestinationScreenLoader get() {
    return newInstance(provider.get());
  }
}
