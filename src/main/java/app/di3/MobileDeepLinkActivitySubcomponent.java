/*
 * AndroidInjector for MobileDeepLinkActivity, created for each activity instance by its nested
 * Builder.
 */
package app.di3;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;
import dagger.android.AndroidInjector;

public interface MobileDeepLinkActivitySubcomponent extends AndroidInjector<MobileDeepLinkActivity> {
    interface Builder extends AndroidInjector.Factory<MobileDeepLinkActivity> {}
}
