// Stand-in for the indoor positioning SDK's location fix (com.alrirex.android.sdk), which no
// registry here serves: a position with its floor level and accuracy.
package com.alrirex.android.sdk;

public class IALocation {
    private final double latitude;
    private final double longitude;
    private final int floorLevel;
    private final float accuracy;

    public IALocation(double latitude, double longitude, int floorLevel, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorLevel = floorLevel;
        this.accuracy = accuracy;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public int getFloorLevel() { return floorLevel; }

    public float getAccuracy() { return accuracy; }
}
