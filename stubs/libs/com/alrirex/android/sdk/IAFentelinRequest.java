// Stand-in for the indoor positioning SDK's route request (com.alrirex.android.sdk), which no
// registry here serves: the destination a route is asked for.
package com.alrirex.android.sdk;

import com.alrirex.android.sdk.resources.IALatLngFloor;
import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

public class IAFentelinRequest implements IALatLngFloorCompatible {
    private final IALatLngFloor destination;

    public IAFentelinRequest(IALatLngFloor destination) {
        this.destination = destination;
    }

    @Override
    public IALatLngFloor getLatLngFloor() {
        return destination;
    }
}
