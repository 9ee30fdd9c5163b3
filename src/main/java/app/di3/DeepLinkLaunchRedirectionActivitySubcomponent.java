/*
 * AndroidInjector for DeepLinkLaunchRedirectionActivity. Its nested Builder is the
 * AndroidInjector.Factory that creates the injector for each activity.
 */
package app.di3;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import dagger.android.AndroidInjector;

public interface DeepLinkLaunchRedirectionActivitySubcomponent extends AndroidInjector<DeepLinkLaunchRedirectionActivity> {
    interface Builder extends AndroidInjector.Factory<DeepLinkLaunchRedirectionActivity> {}
}
