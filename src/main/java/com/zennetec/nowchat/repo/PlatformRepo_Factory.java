/*
 * Dagger factory that assembles a PlatformRepo from nine providers. On each get, five dependencies
 * are resolved at once and passed as values: the service, the device id, NowChat, the error JSON
 * adapter and the location helper. The base URL and the three nass settings are passed as
 * providers, so PlatformRepo reads them itself later instead of at construction. The two create
 * overloads differ only in whether javax.inject providers must first be wrapped as Dagger
 * providers.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class PlatformRepo_Factory implements Factory<PlatformRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<NowChat> nowChatProvider;

  /**
   * A Moshi adapter between JSON and Map<String, Object>. It is resolved on each get and handed to
   * PlatformRepo as a value.
   */
  private final Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider;

  private final Provider<LocationUtils> locationUtilsProvider;

  /**
   * This provider and the three nass providers below are never called in get. They are handed over
   * unresolved.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Boolean> nassEnabledProvider;

  private final Provider<String> nassChannelTypeProvider;

  private final Provider<String> nassChannelIdProvider;

  public PlatformRepo_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> deviceIdProvider, Provider<NowChat> nowChatProvider,
      Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider,
      Provider<LocationUtils> locationUtilsProvider, Provider<String> baseUrlProvider,
      Provider<Boolean> nassEnabledProvider, Provider<String> nassChannelTypeProvider,
      Provider<String> nassChannelIdProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.nowChatProvider = nowChatProvider;
    this.errorJsonAdapterProvider = errorJsonAdapterProvider;
    this.locationUtilsProvider = locationUtilsProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.nassEnabledProvider = nassEnabledProvider;
    this.nassChannelTypeProvider = nassChannelTypeProvider;
    this.nassChannelIdProvider = nassChannelIdProvider;
  }

  @Override
  public PlatformRepo get() {
    // deviceId and the String providers share types with their neighbours. Swapping positions in
    // this call would still compile but would wire the wrong values.
    return newInstance(platformServiceProvider.get(), deviceIdProvider.get(), nowChatProvider.get(), errorJsonAdapterProvider.get(), locationUtilsProvider.get(), baseUrlProvider, nassEnabledProvider, nassChannelTypeProvider, nassChannelIdProvider);
  }

  public static PlatformRepo_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<String> deviceIdProvider,
      javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider,
      javax.inject.Provider<LocationUtils> locationUtilsProvider,
      javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider,
      javax.inject.Provider<String> nassChannelTypeProvider,
      javax.inject.Provider<String> nassChannelIdProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider, so both create
    // overloads end up with the same field types.
    return new PlatformRepo_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(deviceIdProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(errorJsonAdapterProvider), Providers.asDaggerProvider(locationUtilsProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(nassEnabledProvider), Providers.asDaggerProvider(nassChannelTypeProvider), Providers.asDaggerProvider(nassChannelIdProvider));
  }

  public static PlatformRepo_Factory create(Provider<PlatformService> platformServiceProvider,
      Provider<String> deviceIdProvider, Provider<NowChat> nowChatProvider,
      Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider,
      Provider<LocationUtils> locationUtilsProvider, Provider<String> baseUrlProvider,
      Provider<Boolean> nassEnabledProvider, Provider<String> nassChannelTypeProvider,
      Provider<String> nassChannelIdProvider) {
    return new PlatformRepo_Factory(platformServiceProvider, deviceIdProvider, nowChatProvider, errorJsonAdapterProvider, locationUtilsProvider, baseUrlProvider, nassEnabledProvider, nassChannelTypeProvider, nassChannelIdProvider);
  }

  /**
   * The last four parameters are javax.inject.Provider. get passes the stored Dagger providers
   * straight into them.
   */
  public static PlatformRepo newInstance(PlatformService platformService, String deviceId,
      NowChat nowChat, JsonAdapter<Map<String, Object>> errorJsonAdapter,
      LocationUtils locationUtils, javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider,
      javax.inject.Provider<String> nassChannelTypeProvider,
      javax.inject.Provider<String> nassChannelIdProvider) {
    return new PlatformRepo(platformService, deviceId, nowChat, errorJsonAdapter, locationUtils, baseUrlProvider, nassEnabledProvider, nassChannelTypeProvider, nassChannelIdProvider);
  }
}
