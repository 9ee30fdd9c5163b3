/*
 * Pairs a polygon, built closed from the edge points, with an optional floor; two shapes are equal
 * only with the same vertices in the same order and the same floor.
 */
package com.alrirex.android.sdk._internal;

import java.util.List;
import java.util.Objects;

/**
 * A geofence's area: its polygon and the floor it lies on (null: every floor).
 */
public final class GeofenceShape {
    public final Polygon polygon;
    public final Integer floor;

    public GeofenceShape(List<double[]> edges, Integer floor) {
        this.polygon = new Polygon(edges);
        this.floor = floor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof GeofenceShape)) return false;
        GeofenceShape shape = (GeofenceShape) object;
        // Objects.equals makes two null floors equal.
        return polygon.equals(shape.polygon) && Objects.equals(floor, shape.floor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(polygon, floor);
    }
}
