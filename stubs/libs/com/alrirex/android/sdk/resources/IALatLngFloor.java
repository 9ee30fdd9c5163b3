// Stand-in for the indoor positioning SDK's IALatLngFloor (com.alrirex.android.sdk.resources), which
// no registry here serves: a position with its floor number.
package com.alrirex.android.sdk.resources;

public class IALatLngFloor implements IALatLngFloorCompatible {
    public final double latitude;
    public final double longitude;
    public final int floor;

    public IALatLngFloor(double latitude, double longitude, int floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
    }

    @Override
    public IALatLngFloor getLatLngFloor() {
        return this;
    }
}
