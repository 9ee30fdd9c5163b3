// Stand-in for the indoor positioning SDK's geofence (com.alrirex.android.sdk), which no registry
// here serves: a polygon of {latitude, longitude} edges, optionally on one floor, with an id, a name
// and a JSON payload. The SDK's own implementation is _internal.GeofenceImpl.
package com.alrirex.android.sdk;

import android.os.Parcelable;

import com.alrirex.android.sdk._internal.GeofenceImpl;

import org.json.JSONObject;

import java.util.ArrayList;

public interface IAGeofence extends Parcelable {
    double getMinLatitude();

    double getMaxLatitude();

    double getMinLongitude();

    double getMaxLongitude();

    String getId();

    Integer getFloor();

    boolean hasFloor();

    String getName();

    JSONObject getPayload();

    boolean hasPayload();

    ArrayList<double[]> getEdges();

    boolean isIncluded(double latitude, double longitude, Integer floor);

    boolean isCloudGeofence();

    Builder newBuilder();

    /** Builds a geofence; one made from a geofence starts with all of its values. */
    class Builder {
        private ArrayList<double[]> edges = new ArrayList<>();
        private String id;
        private String name;
        private JSONObject payload;
        private Integer floor;
        private boolean cloudGeofence;

        public Builder() {
        }

        public Builder(IAGeofence geofence) {
            this.edges = geofence.getEdges();
            this.id = geofence.getId();
            this.name = geofence.getName();
            this.payload = geofence.hasPayload() ? geofence.getPayload() : null;
            this.floor = geofence.getFloor();
            this.cloudGeofence = geofence.isCloudGeofence();
        }

        public IAGeofence build() {
            return new GeofenceImpl(edges, id, name, payload, floor, cloudGeofence);
        }
    }
}
