/*
 * Dagger-Android injector for SkyPushMessagingService, with a nested factory that builds one per
 * service instance.
 */
package app.di3;

import com.zennetec.mobilesky.push.SkyPushMessagingService;

import dagger.android.AndroidInjector;

public interface SkyPushMessagingServiceSubcomponent extends AndroidInjector<SkyPushMessagingService> {
  interface Builder extends AndroidInjector.Factory<SkyPushMessagingService> {}
}
