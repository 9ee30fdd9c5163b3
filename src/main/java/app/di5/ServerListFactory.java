/*
 * Supplies the list of OkHttp ConnectionSpecs by calling createRestrictedConnectionSpecs on the
 * held HttpClientFactory. It needs no other dependencies.
 */
package app.di5;

import java.util.List;

import dagger.internal.Factory;

public final class ServerListFactory implements Factory<List<okhttp3.ConnectionSpec>> {
  private final HttpClientFactory module;

  public ServerListFactory(HttpClientFactory module) {
    this.module = module;
  }

  @Override
  public List<okhttp3.ConnectionSpec> get() {
    return provideServerList(module);
  }

  public static ServerListFactory create(HttpClientFactory module) {
    return new ServerListFactory(module);
  }

  public static List<okhttp3.ConnectionSpec> provideServerList(HttpClientFactory instance) {
    // This method adds no null check, so whatever createRestrictedConnectionSpecs returns, null
    // included, goes straight to the caller.
    return instance.createRestrictedConnectionSpecs();
  }
}
