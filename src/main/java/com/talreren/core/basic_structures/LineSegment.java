package com.talreren.core.basic_structures;

import android.graphics.Point;

/**
 * A straight line segment between two image points.
 */
public class LineSegment {
    public Point startPoint;
    public Point endPoint;

    public LineSegment() {
    }

    public LineSegment(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
