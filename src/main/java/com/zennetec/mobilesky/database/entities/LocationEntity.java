package com.zennetec.mobilesky.database.entities;

import androidx.annotation.Nullable;

/**
 * One recorded device position, a row of the Locations table: when it was taken (epoch
 * milliseconds, the key) and where. Latitude and longitude may be unknown.
 */
public class LocationEntity {

    public long timestamp;

    @Nullable
    public Double latitude;

    @Nullable
    public Double longitude;

    /** Used when a row is read back from the table. */
    public LocationEntity() {
    }

    public LocationEntity(Long timestamp, @Nullable Double latitude, @Nullable Double longitude) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
