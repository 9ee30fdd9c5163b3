/*
 * Requests fused location updates using settings drawn from preferences, and ends them with one
 * last location fix. startTracking builds a LocationRequest from either an action-based session or
 * the plain preferences. It returns early when the request equals the one already sent; otherwise
 * it stops the old request and registers a fresh callback on the main looper. stopTracking does
 * not unregister at once: it asks for the current location, and success, cancellation and failure
 * all end in onCurrentLocationFetched. That method passes on any fix, then removes the updates and
 * clears the callback. callback and locationRequest are the state shared by these paths.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.zennetec.sdk.rest.models.actions.Accuracy;
import com.zennetec.sdk.rest.models.actions.LocationTracking;

import geolocation.CallbackHandler;
import geolocation.LocationUpdateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("MissingPermission")
public class GeolocationUpdatesHandler {

    private final FusedLocationProviderClient fusedLocationClient;
    private final javax.inject.Provider<LocationUpdateCallback> callbackProvider;
    private final javax.inject.Provider<CallbackHandler> preferencesProvider;

    /**
     * Taken from the provider each time a new request is registered and set to null once its
     * updates are removed. stopTracking and onCurrentLocationFetched only log while it is null.
     */
    private LocationUpdateCallback callback;
    /**
     * The last request sent to the client; the next startTracking compares its new request against
     * it.
     */
    private LocationRequest locationRequest;

    @javax.inject.Inject
    GeolocationUpdatesHandler(
            FusedLocationProviderClient fusedLocationClient,
            javax.inject.Provider<LocationUpdateCallback> callbackProvider,
            javax.inject.Provider<CallbackHandler> preferencesProvider) {
        timber.log.Timber.d("Creating GeolocationUpdatesHandler");

        this.fusedLocationClient = fusedLocationClient;
        this.callbackProvider = callbackProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * A cancelled fetch is treated the same as a fetch that found no location.
     */
    private void onFetchFailed() {
        onCurrentLocationFetched(null);
    }

    private void onFetchError(Exception exception) {
        timber.log.Timber.e(exception, "Geolocation failed to fetch current location");
        onCurrentLocationFetched(null);
    }

    /**
     * A non-null fix is wrapped in a single-element LocationResult and given to the callback
     * before removal. A null fix skips delivery, but the updates are still removed.
     */
    private void onCurrentLocationFetched(Location currentLocation) {
        timber.log.Timber.d("onCurrentLocationFetched was called with currentLocation = %s", currentLocation);

        if (callback != null) {
            if (currentLocation != null) {
                List<Location> locationList = new ArrayList<>();
                locationList.add(currentLocation);
                LocationResult locationResult = LocationResult.create(locationList);
                callback.onLocationResult(locationResult);
            }

            fusedLocationClient.removeLocationUpdates(callback);
            callback = null;
        } else {
            timber.log.Timber.e("Can't removeLocationUpdates location updates as geolocationCallback is null");
        }
    }

    /* package-private*/ void startTracking(Context context) {
        timber.log.Timber.d("Geolocation startTracking is called");

        CallbackHandler geolocationPreferences = preferencesProvider.get();
        if (geolocationPreferences == null) {
            timber.log.Timber.e("Can't start tracking as geolocationPreferencesProvider.get() returned null");
            return;
        }

        int proximityMeters;
        int frequencySeconds;
        Accuracy accuracy;

        // Action-based sessions give frequency in minutes, converted to seconds: for example 5
        // becomes 300. The plain preferences already hold seconds and meters, narrowed here to
        // int, and always use High accuracy.
        if (geolocationPreferences.isActionBasedTrackSession()) {
            LocationTracking actionBasedTrackSessionProperties = geolocationPreferences.getActionBasedTrackingSession();
            if (actionBasedTrackSessionProperties == null) {
                timber.log.Timber.e("Can't start tracking, as getActionBasedTrackSessionProperties() returned null");
                return;
            }

            proximityMeters = actionBasedTrackSessionProperties.getProximity();
            frequencySeconds = (int) TimeUnit.MINUTES.toSeconds(actionBasedTrackSessionProperties.getFrequency());
            accuracy = actionBasedTrackSessionProperties.getAccuracy();
        } else {
            proximityMeters = (int) geolocationPreferences.getProximityMeters();
            frequencySeconds = (int) geolocationPreferences.getFrequencySeconds();
            accuracy = Accuracy.High;
        }

        int priority = Accuracy.toPriority(accuracy);

        // The interval is in milliseconds, and the long multiply cannot overflow int: 300 s
        // becomes 300000 ms. The smallest displacement is in meters.
        LocationRequest newRequest = LocationRequest.create()
                .setPriority(priority)
                .setInterval(frequencySeconds * 1000L)
                .setSmallestDisplacement(proximityMeters);

        // On the first call locationRequest is null, and equals(null) is false, so a request is
        // always registered then.
        if (newRequest.equals(locationRequest)) {
            timber.log.Timber.d("There is already a running location updates provider with the exact LocationRequest's properties");
            return;
        }

        if (locationRequest != null) {
            timber.log.Timber.d("There is already a running location updates provider with different LocationRequest's properties");
            stopTracking();
        }

        locationRequest = newRequest;

        callback = callbackProvider.get();
        if (callback != null) {
            timber.log.Timber.d("Requesting geolocation tracking updates. Frequency %s seconds | Proximity %s meters | Accuracy %s",
                    frequencySeconds, proximityMeters, accuracy);
            // Updates are delivered on the main looper taken from the passed context.
            fusedLocationClient.requestLocationUpdates(locationRequest, callback, context.getMainLooper());
        } else {
            timber.log.Timber.e("Can't request geolocation tracking updates as geolocationCallbackProvider.get() returned null");
        }
    }

    /* package-private*/ void stopTracking() {
        timber.log.Timber.d("Geolocation stopTracking is called");
        if (callback != null) {
            // Requests one current fix and passes no cancellation token. Removing the updates is
            // left to the completion listeners.
            fusedLocationClient
                    .getCurrentLocation(100, null)
                    .addOnSuccessListener(this::onCurrentLocationFetched)
                    .addOnCanceledListener(this::onFetchFailed)
                    .addOnFailureListener(this::onFetchError);
        } else {
            timber.log.Timber.e("Can't stopTracking as geolocationCallback is null");
        }
    }
}
