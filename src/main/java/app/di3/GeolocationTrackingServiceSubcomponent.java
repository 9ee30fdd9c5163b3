/*
 * Injector for GeolocationTrackingService. The nested Builder creates one for a given service
 * instance, and it fills that instance's injected members.
 */
package app.di3;

import com.zennetec.mobilesky.location.GeolocationTrackingService;

import dagger.android.AndroidInjector;

public interface GeolocationTrackingServiceSubcomponent extends AndroidInjector<GeolocationTrackingService> {
  public interface Builder extends AndroidInjector.Factory<GeolocationTrackingService> {}
}
