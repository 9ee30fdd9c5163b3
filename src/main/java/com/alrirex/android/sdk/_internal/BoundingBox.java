/*
 * Four bounds fixed at construction. Polygon fills them from its vertices; for an empty polygon
 * the minimums stay at positive infinity and the maximums at negative infinity.
 */
package com.alrirex.android.sdk._internal;

/**
 * The smallest latitude/longitude box holding a polygon.
 */
public final class BoundingBox {
    public final double minLatitude;
    public final double maxLatitude;
    public final double minLongitude;
    public final double maxLongitude;

    public BoundingBox(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude) {
        this.minLatitude = minLatitude;
        this.maxLatitude = maxLatitude;
        this.minLongitude = minLongitude;
        this.maxLongitude = maxLongitude;
    }
}
