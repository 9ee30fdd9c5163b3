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
}
