/*
 * Assembles an EventActionHandler from five providers. get resolves the time zone, the
 * MetadataRepository and the Gson instance at once, but passes the RestClient and DataAdapter
 * providers unresolved, so the handler fetches those only when it calls get on them. create
 * matches the constructor, and newInstance builds a handler from values and providers a caller
 * already holds.
 */
package app.event;

import com.google.gson.Gson;
import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.TimeZone;

import metadata.MetadataRepository;

public final class SdkClientFactory implements Factory<EventActionHandler> {
  private final Provider<RestClient> client;

  private final Provider<TimeZone> timeZone;

  /**
   * Supplies the MetadataRepository that becomes the handler's third constructor argument.
   */
  private final Provider<MetadataRepository> dispatcher;

  private final Provider<Gson> gson;

  private final Provider<DataAdapter> config;

  public SdkClientFactory(Provider<RestClient> client, Provider<TimeZone> timeZone,
      Provider<MetadataRepository> dispatcher, Provider<Gson> gson,
      Provider<DataAdapter> config) {
    this.client = client;
    this.timeZone = timeZone;
    this.dispatcher = dispatcher;
    this.gson = gson;
    this.config = config;
  }

  public static SdkClientFactory create(Provider<RestClient> client,
      Provider<TimeZone> timeZone, Provider<MetadataRepository> dispatcher,
      Provider<Gson> gson, Provider<DataAdapter> config) {
    return new SdkClientFactory(client, timeZone, dispatcher, gson, config);
  }

  public static EventActionHandler newInstance(javax.inject.Provider<RestClient> restClient,
      TimeZone timeZone, MetadataRepository uiRulesProvider, Gson gson,
      javax.inject.Provider<DataAdapter> configDataAdapter) {
    return new EventActionHandler(restClient, timeZone, uiRulesProvider, gson, configDataAdapter);
  }

  @Override
  public EventActionHandler get() {
    // Each call returns a new handler, and the three resolved values are looked up again at that
    // moment.
    return newInstance(client, timeZone.get(), dispatcher.get(), gson.get(), config);
  }
}
