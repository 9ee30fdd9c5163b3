// Stand-in for the indoor positioning SDK's geofence request (com.alrirex.android.sdk), which no
// registry here serves: the geofences to watch.
package com.alrirex.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class IAGeofenceRequest {
    private final List<IAGeofence> geofences;

    public IAGeofenceRequest(List<IAGeofence> geofences) {
        this.geofences = new ArrayList<>(geofences);
    }

    public List<IAGeofence> getGeofences() {
        return geofences;
    }
}
