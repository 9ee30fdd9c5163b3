// Stand-in for the indoor positioning SDK's IALatLngFloorCompatible (com.alrirex.android.sdk.resources),
// which no registry here serves: anything that names a position with its floor.
package com.alrirex.android.sdk.resources;

public interface IALatLngFloorCompatible {
    IALatLngFloor getLatLngFloor();
}
