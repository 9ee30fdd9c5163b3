package com.talreren.core.basic_structures;

import android.graphics.Point;

/**
 * A four-sided region given by its corner points, in order.
 */
public class Quadrilateral {
    public Point[] points = new Point[4];

    public Quadrilateral() {
    }

    public Quadrilateral(Point[] points) {
        this.points = points;
    }

    /** A copy of {@code other} with its own array of the same corner points. */
    public Quadrilateral(Quadrilateral other) {
        this.points = other.points.clone();
    }

    /** Whether the point lies inside the quadrilateral (an even-odd ray test over its edges). */
    public boolean isPointInQuadrilateral(Point point) {
        boolean inside = false;
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            Point a = points[i];
            Point b = points[j];
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (double) (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
