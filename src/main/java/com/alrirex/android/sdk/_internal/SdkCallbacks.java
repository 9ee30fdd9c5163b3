package com.alrirex.android.sdk._internal;

import com.alrirex.android.sdk.IAGeofenceRequest;
import com.alrirex.android.sdk.IALocation;
import com.alrirex.android.sdk.IALocationRequest;
import com.alrirex.android.sdk.IAOrientationRequest;
import com.alrirex.android.sdk.IAFentelinRequest;
import com.alrirex.android.sdk._internal.nativesdk.EventUnion;
import com.alrirex.android.sdk._internal.nativesdk.LogLevel;
import com.alrirex.android.sdk._internal.nativesdk.Type;
import com.alrirex.android.sdk.resources.IALatLngFloor;

import java.util.ArrayList;

/**
 * Every method returns void, so an implementation that queues each call and returns null, as
 * SdkProxyHandler does, fits all of them.
 */
public interface SdkCallbacks {

    /**
     * Requests location updates.
     * @param r location request
     */
    void requestLocation(IALocationRequest r);

    /**
     * Requests orientation updates.
     * @param r orientation request
     */
    void requestOrientation(IAOrientationRequest r);

    /**
     * Reports a location.
     * @param l location
     */
    void reportLocation(IALocation l);

    /**
     * Adds a geofence request.
     * @param r geofence request
     */
    void addGeofence(IAGeofenceRequest r);

    /**
     * Requests fentelin.
     * @param r fentelin request
     */
    void requestFentelin(IAFentelinRequest r);

    /**
     * logging
     * @param level log level
     * @param logMessage message
     */
    void log(LogLevel level, String logMessage);

    /**
     * Delivers an sdk event.
     * @param type event type
     * @param streamEvent event data
     */
    void sendEvent(Type type, EventUnion streamEvent);

    void updateFloorPlan(IALatLngFloor genLocation, IALatLngFloor position);

    /**
     * Run a task on sdk thread.
     * @param task task to run
     */
    void post(Runnable task);

    /**
     * Receive list of sensors from sdk.
     * @param sensors sensor ids
     */
    void setSensorIds(ArrayList<String> sensors);

    void setEnabled(boolean enabled);

    void setMode(boolean mode, int i);

    void setOrientation(float[] mode);

    void setCalibration(float[] mode);

    void start();

    void stop();
}
