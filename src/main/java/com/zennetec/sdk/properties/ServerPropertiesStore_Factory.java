/*
 * Supplies ServerPropertiesStore instances through Dagger's Factory interface. The five providers
 * are stored when the factory is built and are asked for values only inside get(). get() hands
 * those values to newInstance in the store constructor's parameter order. newInstance is the one
 * place here that calls the store constructor, and create() is a static way to build the factory
 * from the same providers.
 */
package com.zennetec.sdk.properties;

import com.google.gson.Gson;
import com.zennetec.sdk.RestClient;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import io.reactivex.rxjava3.subjects.Subject;
import javax.inject.Provider;

/**
 * Builds the server properties store of one instance (its @Inject constructor is package-private,
 * so the SDK component builds it through here).
 */
public final class ServerPropertiesStore_Factory implements Factory<ServerPropertiesStore> {
  /**
   * Each provider is kept unresolved; it is asked for a value only when get() runs.
   */
  private final Provider<SharedPreferenceProvider> sharedPreferenceProvider;

  private final Provider<Subject<ServerPropertiesStore.ChangedKeys>> changesSubjectProvider;

  private final Provider<RestClient> serverApiProvider;

  private final Provider<String> preferencesNameProvider;

  private final Provider<Gson> gsonProvider;

  public ServerPropertiesStore_Factory(Provider<SharedPreferenceProvider> sharedPreferenceProvider,
      Provider<Subject<ServerPropertiesStore.ChangedKeys>> changesSubjectProvider,
      Provider<RestClient> serverApiProvider, Provider<String> preferencesNameProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.changesSubjectProvider = changesSubjectProvider;
    this.serverApiProvider = serverApiProvider;
    this.preferencesNameProvider = preferencesNameProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ServerPropertiesStore get() {
    // Each call pulls one value from every provider and builds a new store, so two get() calls
    // give two separate store objects.
    return newInstance(sharedPreferenceProvider.get(), changesSubjectProvider.get(),
        serverApiProvider.get(), preferencesNameProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them; nothing is resolved until get() is called on
   * the result.
   */
  public static ServerPropertiesStore_Factory create(
      Provider<SharedPreferenceProvider> sharedPreferenceProvider,
      Provider<Subject<ServerPropertiesStore.ChangedKeys>> changesSubjectProvider,
      Provider<RestClient> serverApiProvider, Provider<String> preferencesNameProvider,
      Provider<Gson> gsonProvider) {
    return new ServerPropertiesStore_Factory(sharedPreferenceProvider, changesSubjectProvider,
        serverApiProvider, preferencesNameProvider, gsonProvider);
  }

  /**
   * Builds the store straight from ready values, skipping the providers; get() routes through here
   * too.
   */
  public static ServerPropertiesStore newInstance(SharedPreferenceProvider sharedPreferenceProvider,
      Subject<ServerPropertiesStore.ChangedKeys> changesSubject, RestClient serverApi,
      String preferencesName, Gson gson) {
    return new ServerPropertiesStore(sharedPreferenceProvider, changesSubject, serverApi,
        preferencesName, gson);
  }
}
