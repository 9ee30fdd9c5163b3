/*
 * Injector for PushNotificationLaunchRedirectionActivity. The nested Builder creates one for each
 * activity instance to fill its injected members.
 */
package app.di3;

import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity;

import dagger.android.AndroidInjector;

public interface PushNotificationLaunchRedirectionActivitySubcomponent extends AndroidInjector<PushNotificationLaunchRedirectionActivity> {
    interface Builder extends AndroidInjector.Factory<PushNotificationLaunchRedirectionActivity> {}
}
