package geolocation;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Date;

import javax.inject.Inject;

/**
 * Receives the fixes of a location tracking session (GeolocationUpdatesHandler registers it with
 * the fused location client) and stores each in GeolocationRepository, from where the tracked
 * locations are sent and then deleted.
 */
public class LocationUpdateCallback extends LocationCallback {

    private final GeolocationRepository repository;

    @Inject
    public LocationUpdateCallback(GeolocationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult locationResult) {
        for (Location location : locationResult.getLocations()) {
            repository.saveLocation(new Date(location.getTime()), location.getLatitude(), location.getLongitude());
        }
    }
}
