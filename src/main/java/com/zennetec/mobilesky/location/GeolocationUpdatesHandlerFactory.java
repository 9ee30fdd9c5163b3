package com.zennetec.mobilesky.location;

import ew.e_2;
import ew.k_2;

import geolocation.CallbackHandler;
import geolocation.LocationUpdateCallback;

/**
 * Builds a handler from the location client obtained at get time, while the callback and
 * preference providers are handed on to be resolved lazily.
 */
public final class GeolocationUpdatesHandlerFactory implements e_2<GeolocationUpdatesHandler> {
  private final k_2<q5.b> locationClientProvider;

  private final k_2<LocationUpdateCallback> callbackProvider;

  private final k_2<CallbackHandler> preferencesProvider;

  public GeolocationUpdatesHandlerFactory(k_2<q5.b> locationClientProvider,
      k_2<LocationUpdateCallback> callbackProvider,
      k_2<CallbackHandler> preferencesProvider) {
    this.locationClientProvider = locationClientProvider;
    this.callbackProvider = callbackProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GeolocationUpdatesHandler get() {
    // A new handler is created on every call, so each provider lookup in the service yields a
    // separate instance.
    return newInstance(locationClientProvider.get(), callbackProvider, preferencesProvider);
  }

  public static GeolocationUpdatesHandlerFactory create(
      k_2<q5.b> locationClientProvider,
      k_2<LocationUpdateCallback> callbackProvider,
      k_2<CallbackHandler> preferencesProvider) {
    return new GeolocationUpdatesHandlerFactory(locationClientProvider, callbackProvider, preferencesProvider);
  }

  public static GeolocationUpdatesHandler newInstance(q5.b locationClient,
      vx.b<LocationUpdateCallback> callbackProvider,
      vx.b<CallbackHandler> preferencesProvider) {
    return new GeolocationUpdatesHandler(locationClient, callbackProvider, preferencesProvider);
  }
}
