/*
 * Copies the given points into a closed vertex list and computes their bounding box in one pass;
 * equality, hash and text all follow the vertex list in order.
 */
package com.alrirex.android.sdk._internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A closed polygon of {latitude, longitude} vertices: the first edge point is repeated at the end,
 * so edge i runs from vertex i to vertex i + 1.
 */
public final class Polygon {
    public final List<double[]> vertices;
    public final BoundingBox bounds;

    public Polygon(List<double[]> edges) {
        // Sized one slot larger than the input to hold the closing vertex.
        List<double[]> closed = new ArrayList<>(edges.size() + 1);
        double minLatitude = Double.POSITIVE_INFINITY;
        double maxLatitude = Double.NEGATIVE_INFINITY;
        double minLongitude = Double.POSITIVE_INFINITY;
        double maxLongitude = Double.NEGATIVE_INFINITY;
        for (double[] edge : edges) {
            // Only the first two values of each point are copied into a fresh array, so later
            // changes to the caller's arrays do not reach the polygon; a point with fewer than two
            // values throws.
            closed.add(new double[]{edge[0], edge[1]});
            minLatitude = Math.min(minLatitude, edge[0]);
            maxLatitude = Math.max(maxLatitude, edge[0]);
            minLongitude = Math.min(minLongitude, edge[1]);
            maxLongitude = Math.max(maxLongitude, edge[1]);
        }
        // An empty list gives no vertices and leaves the box inverted. For (0,0),(0,2),(1,2) the
        // vertices are those three plus (0,0), and the box spans latitude 0 to 1 and longitude 0
        // to 2.
        if (!edges.isEmpty()) {
            double[] first = edges.get(0);
            closed.add(new double[]{first[0], first[1]});
        }
        this.vertices = closed;
        this.bounds = new BoundingBox(minLatitude, maxLatitude, minLongitude, maxLongitude);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Polygon)) return false;
        List<double[]> other = ((Polygon) object).vertices;
        // Order counts: the same ring started at another vertex or walked backwards is not equal.
        if (other.size() != vertices.size()) return false;
        for (int i = 0; i < vertices.size(); i++) {
            if (!Arrays.equals(vertices.get(i), other.get(i))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: each vertex's Arrays.hashCode is folded in, in order.
        int hash = 1;
        for (double[] vertex : vertices) {
            hash = 31 * hash + Arrays.hashCode(vertex);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < vertices.size(); i++) {
            if (i > 0) builder.append(",");
            builder.append(Arrays.toString(vertices.get(i)));
        }
        return builder.append("]").toString();
    }
}
