/*
 * Proxy that only binds a remote binder to the location-change listener interface name; it
 * declares no transaction methods of its own.
 */
package maps.internal;

import android.os.IBinder;

import binding.BaseBinding;

/**
 * IOnLocationChangeListener (instance)
 */
public final class LocationChangeListenerProxy extends BaseBinding implements OnLocationChangeListener {

    LocationChangeListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
