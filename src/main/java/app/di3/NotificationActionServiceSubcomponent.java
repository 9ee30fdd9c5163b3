/*
 * Injector for NotificationActionService, created per service instance through the nested Builder
 * factory.
 */
package app.di3;

import com.zennetec.mobilesky.push.NotificationActionService;

import dagger.android.AndroidInjector;

public interface NotificationActionServiceSubcomponent extends AndroidInjector<NotificationActionService> {
    interface Builder extends AndroidInjector.Factory<NotificationActionService> {}
}
