/*
 * Declares the members injector for GeolocationUploadIntentService, whose nested Builder serves as
 * the AndroidInjector.Factory producing it.
 */
package app.di3;

import com.zennetec.mobilesky.location.GeolocationUploadIntentService;

import dagger.android.AndroidInjector;

public interface GeolocationUploadIntentServiceSubcomponent extends AndroidInjector<GeolocationUploadIntentService> {
    interface Builder extends AndroidInjector.Factory<GeolocationUploadIntentService> {
    }
}
