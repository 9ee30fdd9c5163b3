package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.NotificationHelper;

/**
 * Assigns the injected dependencies straight onto the service's package-visible fields.
 */
public final class GeolocationTrackingServiceMembersInjector implements cw.b<GeolocationTrackingService> {
  public static void injectGeolocationUpdatesHandlerProvider(
      GeolocationTrackingService instance,
      vx.b<GeolocationUpdatesHandler> geolocationUpdatesHandlerProvider) {
    instance.handlerProvider = geolocationUpdatesHandlerProvider;
  }

  public static void injectGeolocationPreferences(GeolocationTrackingService instance,
      NotificationHelper geolocationPreferences) {
    instance.notificationHelper = geolocationPreferences;
  }
}
