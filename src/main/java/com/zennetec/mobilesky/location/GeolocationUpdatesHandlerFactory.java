/*
 * Builds GeolocationUpdatesHandler instances from three providers. get resolves the location
 * client at once on each call, but passes the callback and preferences providers to the handler
 * still unresolved. The handler therefore pulls a new callback and new preferences each time it
 * starts tracking. create wraps the providers in a factory, and newInstance does the construction
 * that get relies on.
 */
package com.zennetec.mobilesky.location;

import dagger.internal.Factory;
import dagger.internal.Provider;

import geolocation.CallbackHandler;
import geolocation.LocationUpdateCallback;

public final class GeolocationUpdatesHandlerFactory implements Factory<GeolocationUpdatesHandler> {
  private final Provider<com.google.android.gms.location.FusedLocationProviderClient> locationClientProvider;

  private final Provider<LocationUpdateCallback> callbackProvider;

  private final Provider<CallbackHandler> preferencesProvider;

  public GeolocationUpdatesHandlerFactory(Provider<com.google.android.gms.location.FusedLocationProviderClient> locationClientProvider,
      Provider<LocationUpdateCallback> callbackProvider,
      Provider<CallbackHandler> preferencesProvider) {
    this.locationClientProvider = locationClientProvider;
    this.callbackProvider = callbackProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GeolocationUpdatesHandler get() {
    // Each call builds a new handler; nothing is cached here, so any reuse depends on the caller,
    // as with the tracking service's held field.
    return newInstance(locationClientProvider.get(), callbackProvider, preferencesProvider);
  }

  public static GeolocationUpdatesHandlerFactory create(
      Provider<com.google.android.gms.location.FusedLocationProviderClient> locationClientProvider,
      Provider<LocationUpdateCallback> callbackProvider,
      Provider<CallbackHandler> preferencesProvider) {
    // create only stores the three providers; nothing is resolved until get is called.
    return new GeolocationUpdatesHandlerFactory(locationClientProvider, callbackProvider, preferencesProvider);
  }

  public static GeolocationUpdatesHandler newInstance(com.google.android.gms.location.FusedLocationProviderClient locationClient,
      javax.inject.Provider<LocationUpdateCallback> callbackProvider,
      javax.inject.Provider<CallbackHandler> preferencesProvider) {
    return new GeolocationUpdatesHandler(locationClient, callbackProvider, preferencesProvider);
  }
}
