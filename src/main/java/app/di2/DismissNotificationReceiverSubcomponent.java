/*
 * Declares the Android injector subcomponent, and its factory, used to inject members into
 * DismissNotificationReceiver instances.
 */
package app.di2;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;

import dagger.android.AndroidInjector;

public interface DismissNotificationReceiverSubcomponent extends AndroidInjector<DismissNotificationReceiver> {
    interface Builder extends AndroidInjector.Factory<DismissNotificationReceiver> {
    }
}
