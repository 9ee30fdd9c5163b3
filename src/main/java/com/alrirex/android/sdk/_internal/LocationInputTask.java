/*
 * Holds a LocationEvent until run, then converts it with SdkCore.convert and passes the result to
 * onLocationInput.
 */
package com.alrirex.android.sdk._internal;

/**
 * Forwards an input location to the location listener.
 */
public final class LocationInputTask implements Runnable {
    public final LocationCallback callbackHolder;
    public final LocationEvent location;

    public LocationInputTask(LocationCallback callbackHolder, LocationEvent location) {
        this.callbackHolder = callbackHolder;
        this.location = location;
    }

    @Override
    public void run() {
        // The listener is looked up through callbackHolder.core when the task runs, not when it is
        // built.
        callbackHolder.core.locationListener.onLocationInput(SdkCore.convert(location));
    }
}
