/*
 * Holds one geofence: a polygon shape with an optional floor, an id, a name, a JSON payload kept
 * as a string, and a cloud flag. Point tests first check the floor, then the polygon's bounding
 * box, and only then run a winding-number test over the vertices. Parceling writes the edges from
 * getEdges followed by the other fields. The Parcel constructor reads them back in the same order
 * and rebuilds the shape from them. equals and hashCode both use the shape, id, name, payload and
 * cloud flag.
 */
package com.alrirex.android.sdk._internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrirex.android.sdk.IAGeofence;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeofenceImpl implements IAGeofence {

    /**
     * The serialized form of an empty JSON object, shared as the marker for "no payload".
     */
    public static final String emptyPayload = new JSONObject().toString();

    public final GeofenceShape shape;
    public final String id;
    public final String name;
    public final String payload;
    public final boolean cloudGeofence;

    public GeofenceImpl(ArrayList<double[]> edges, String id, String name, JSONObject payload,
                 Integer floor, boolean isCloudGeofence) {
        this.shape = new GeofenceShape(edges, floor);

        this.id = id;
        // A null name becomes "", so equals can call name.equals without a null check.
        this.name = name != null ? name : "";
        // A null payload or one with no keys is stored as emptyPayload, so hasPayload reports
        // false for both.
        this.payload = payload != null && payload.length() > 0 ?
                payload.toString() : emptyPayload;
        this.cloudGeofence = isCloudGeofence;
    }

    public GeofenceImpl(Parcel in) throws IllegalArgumentException {
        int numberOfEdges = in.readInt();
        ArrayList<double[]> edges = new ArrayList<>();
        for (int i = 0; i < numberOfEdges; i++) {
            double[] edge = new double[2];
            in.readDoubleArray(edge);
            edges.add(edge);
        }
        this.id = in.readString();

        this.name = in.readString();
        String temp = in.readString();
        // Reuses the shared constant when the parceled text matches it; the content is the same
        // either way.
        this.payload = temp.equals(emptyPayload) ? emptyPayload : temp;
        // readValue keeps a null floor as null, which matches writeValue in writeToParcel.
        Integer floor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shape = new GeofenceShape(edges, floor);
        this.cloudGeofence = in.readInt() != 0;
    }

    public BoundingBox bounds() {
        return shape.polygon.bounds;
    }

    @Override
    public double getMinLatitude() {
        return bounds().minLatitude;
    }

    @Override
    public double getMaxLatitude() {
        return bounds().maxLatitude;
    }

    @Override
    public double getMinLongitude() {
        return bounds().minLongitude;
    }

    @Override
    public double getMaxLongitude() {
        return bounds().maxLongitude;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getFloor() {
        return shape.floor;
    }

    @Override
    public boolean hasFloor() {
        return shape.floor != null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public JSONObject getPayload() {
        try {
            // Parsed again on each call, so changing the returned object never changes this
            // geofence.
            return new JSONObject(payload);
        } catch (JSONException jsonException) {
            throw new IllegalStateException("Invalid JSON payload for geofence " + id, jsonException);
        }
    }

    @Override
    public boolean hasPayload() {
        return !payload.equals(emptyPayload);
    }

    @Override
    public ArrayList<double[]> getEdges() {
        Polygon polygon = shape.polygon;
        ArrayList<double[]> edges = new ArrayList<>();

        // Leaves out the last entry of polygon.vertices. The winding loop below also stops one
        // short and uses vertex i+1 as the end of each edge, so the last vertex serves only as the
        // end of the final edge.
        for (int i = 0; i < polygon.vertices.size() - 1; i++) {
            edges.add(polygon.vertices.get(i));
        }

        return edges;
    }

    @Override
    public boolean isIncluded(double latitude, double longitude, Integer floor) {
        Integer shapeFloor = shape.floor;
        boolean included = false;
        // A geofence without a floor matches any floor, including null. A geofence with a floor
        // matches only an equal, non-null floor.
        if (shapeFloor == null || floor != null && floor.equals(shapeFloor)) {
            Polygon polygon = shape.polygon;
            BoundingBox box = polygon.bounds;
            // Cheap rejection: points outside the inclusive bounding box skip the edge loop.
            if (box.minLongitude <= longitude && longitude <= box.maxLongitude
                    && box.minLatitude <= latitude && latitude <= box.maxLatitude) {
                // Winding number test; vertices are {latitude, longitude} pairs.
                int winding = 0;
                for (int i = 0; i < polygon.vertices.size() - 1; i++) {
                    double startLongitude = polygon.vertices.get(i)[1];
                    double startLatitude = polygon.vertices.get(i)[0];
                    // The cross product of the edge vector and the start-to-point vector, with
                    // longitude as x and latitude as y, is positive when the point lies left of
                    // the edge. For the square (0,0),(0,1),(1,1),(1,0),(0,0) in {lat, lon} and the
                    // point (0.5, 0.5), the edge (0,1)→(1,1) gives (1−1)·0.5 − (0.5−1)·1 = 0.5, an
                    // upward crossing with the point on the left, so winding becomes 1.
                    double cross = (polygon.vertices.get(i + 1)[1] - startLongitude) * (latitude - startLatitude)
                            - (longitude - startLongitude) * (polygon.vertices.get(i + 1)[0] - startLatitude);
                    if (polygon.vertices.get(i)[0] <= latitude) {
                        if (polygon.vertices.get(i + 1)[0] > latitude && cross > 0.0) {
                            winding++;
                        }
                    } else if (polygon.vertices.get(i + 1)[0] <= latitude && cross < 0.0) {
                        winding--;
                    }
                }
                // Any nonzero winding counts as inside, so areas the outline loops around more
                // than once are included too.
                if (winding != 0) {
                    included = true;
                }
            }
        }
        return included;
    }

    @Override
    public boolean isCloudGeofence() {
        return cloudGeofence;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(105);
        builder.append("IAGeofence{");
        builder.append("id=").append(id).append(",");
        builder.append("name=").append(name).append(",");
        builder.append("edges=").append(shape.polygon.toString()).append(",");
        builder.append("payload=").append(payload).append(",");
        builder.append("floor=");
        builder.append(shape.floor != null ? shape.floor.toString() : "null").append(",");
        builder.append("isCloudGeofence=");
        builder.append(cloudGeofence ? "true" : "false");
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires the exact class, so a different IAGeofence implementation is never equal.
        if (object == null || GeofenceImpl.class != object.getClass()) return false;

        GeofenceImpl geofence = (GeofenceImpl) object;

        // The floor is not checked separately; it takes part only through shape.equals.
        if (!shape.equals(geofence.shape)) return false;
        if (!id.equals(geofence.id)) return false;
        if (!name.equals(geofence.name)) return false;
        if (!payload.equals(geofence.payload)) return false;
        return cloudGeofence == geofence.cloudGeofence;
    }

    @Override
    public int hashCode() {
        return Objects.hash(shape, id, name, payload, cloudGeofence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        ArrayList<double[]> edges = getEdges();
        dest.writeInt(edges.size());
        for (double[] edge : edges) {
            dest.writeDoubleArray(edge);
        }
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.payload);
        // writeValue is used so that a null floor can be written.
        dest.writeValue(this.shape.floor);
        dest.writeInt(this.cloudGeofence ? 1 : 0);
    }

    public static final Parcelable.Creator<GeofenceImpl> CREATOR = new Parcelable.Creator<GeofenceImpl>() {
        @Override
        public GeofenceImpl createFromParcel(Parcel in) {
            return new GeofenceImpl(in);
        }

        @Override
        public GeofenceImpl[] newArray(int size) {
            return new GeofenceImpl[size];
        }
    };
}
