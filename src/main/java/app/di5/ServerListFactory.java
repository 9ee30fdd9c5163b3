package app.di5;

import java.util.List;

import dagger.internal.Factory;

/**
 * Takes no providers; the connection spec list depends only on the module.
 */
public final class ServerListFactory implements Factory<List<e20.l>> {
  private final HttpClientFactory module;

  public ServerListFactory(HttpClientFactory module) {
    this.module = module;
  }

  @Override
  public List<e20.l> get() {
    return provideServerList(module);
  }

  public static ServerListFactory create(HttpClientFactory module) {
    return new ServerListFactory(module);
  }

  public static List<e20.l> provideServerList(HttpClientFactory instance) {
    // Unlike the other factories, this result is returned without Preconditions.f.
    return instance.createRestrictedConnectionSpecs();
  }
}
