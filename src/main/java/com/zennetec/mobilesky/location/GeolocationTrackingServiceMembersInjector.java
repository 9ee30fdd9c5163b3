/*
 * Assigns the tracking service's two injected fields directly, with one static method for each
 * field and no checks on the values passed.
 */
package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.NotificationHelper;

public final class GeolocationTrackingServiceMembersInjector {
  public static void injectGeolocationUpdatesHandlerProvider(
      GeolocationTrackingService instance,
      javax.inject.Provider<GeolocationUpdatesHandler> geolocationUpdatesHandlerProvider) {
    instance.handlerProvider = geolocationUpdatesHandlerProvider;
  }

  public static void injectGeolocationPreferences(GeolocationTrackingService instance,
      NotificationHelper geolocationPreferences) {
    // The parameter named geolocationPreferences is the NotificationHelper stored in
    // notificationHelper.
    instance.notificationHelper = geolocationPreferences;
  }
}
