// Stand-in for the indoor positioning SDK (com.alrirex.android.sdk), which no registry here
// serves. There is no positioning engine behind it: it keeps the registered listeners, and no fix
// or heading is ever delivered.
package com.alrirex.android.sdk;

import android.content.Context;
import android.os.Bundle;

import com.alrirex.android.sdk._internal.LocationManagerImpl;
import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

import java.util.ArrayList;
import java.util.List;

public class IALocationManager {
    private final List<IALocationListener> locationListeners = new ArrayList<>();
    private final List<IAOrientationListener> orientationListeners = new ArrayList<>();

    /** Builds a manager for the API key and secret given in the extras. */
    public static IALocationManager create(Context context, Bundle extras) {
        return new LocationManagerImpl();
    }

    /** Builds a manager that keeps its cached venue data in the given storage. */
    public static IALocationManager create(Context context, Bundle extras, AlriRexStorage storage) {
        IALocationManager manager = new LocationManagerImpl();
        manager.storage = storage;
        return manager;
    }

    private AlriRexStorage storage;
    private boolean indoorsLocked;

    /** With the lock on, positioning stays indoors and never switches to outdoor fixes. */
    public void lockIndoors(boolean lock) {
        indoorsLocked = lock;
    }

    public boolean requestLocationUpdates(IALocationRequest request, IALocationListener listener) {
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
        return true;
    }

    public boolean removeLocationUpdates(IALocationListener listener) {
        return locationListeners.remove(listener);
    }

    public boolean registerOrientationListener(IAOrientationRequest request, IAOrientationListener listener) {
        if (!orientationListeners.contains(listener)) {
            orientationListeners.add(listener);
        }
        return true;
    }

    public boolean unregisterOrientationListener(IAOrientationListener listener) {
        return orientationListeners.remove(listener);
    }

    /**
     * Asks for routes to the destination; each new route goes to the listener. No routing engine
     * runs behind this stand-in, so none is ever delivered.
     */
    public void requestFentelinUpdates(IALatLngFloorCompatible destination, IAFentelinListener listener) {
    }
}
