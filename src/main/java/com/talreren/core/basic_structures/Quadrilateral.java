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
}
