/*
 * Declares the Android injector subcomponent, and its factory, used to inject members into
 * DownloadCacheExpiryCheckAlarmReceiver instances.
 */
package app.di2;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;

import dagger.android.AndroidInjector;

public interface DownloadCacheExpiryCheckAlarmReceiverSubcomponent extends AndroidInjector<DownloadCacheExpiryCheckAlarmReceiver> {
    interface Builder extends AndroidInjector.Factory<DownloadCacheExpiryCheckAlarmReceiver> {
    }
}
