// Stand-in for the indoor positioning SDK's location fix (com.alrirex.android.sdk), which no
// registry here serves: a position with its floor level and accuracy.
package com.alrirex.android.sdk;

public class IALocation {
    private final double latitude;
    private final double longitude;
    private final int floorLevel;
    private final float accuracy;
    private float bearing;
    private float floorCertainty;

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

    public float getBearing() { return bearing; }

    public float getFloorCertainty() { return floorCertainty; }

    /** Builds a fix value by value. */
    public static class Builder {
        private double latitude;
        private double longitude;
        private int floorLevel;
        private float accuracy;
        private float bearing;
        private float floorCertainty;

        public Builder withLatitude(double latitude) { this.latitude = latitude; return this; }

        public Builder withLongitude(double longitude) { this.longitude = longitude; return this; }

        public Builder withFloorLevel(int floorLevel) { this.floorLevel = floorLevel; return this; }

        public Builder withBearing(float bearing) { this.bearing = bearing; return this; }

        public Builder withFloorCertainty(float floorCertainty) { this.floorCertainty = floorCertainty; return this; }

        /**
         * This stub's builder has no accuracy setter, so every fix it builds reports accuracy 0,
         * while the SDK's builder can set accuracy.
         */
        public IALocation build() {
            IALocation location = new IALocation(latitude, longitude, floorLevel, accuracy);
            location.bearing = bearing;
            location.floorCertainty = floorCertainty;
            return location;
        }
    }
}
