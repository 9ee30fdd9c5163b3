package com.alrirex.android.sdk._internal;

/**
 * A location given to the SDK as input, as plain values.
 */
public final class LocationEvent {
    public final double latitude;
    public final double longitude;
    public final int floor;
    public final float floorCertainty;
    public final float bearing;

    public LocationEvent(double latitude, double longitude, int floor, float floorCertainty, float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        this.floorCertainty = floorCertainty;
        this.bearing = bearing;
    }
}
