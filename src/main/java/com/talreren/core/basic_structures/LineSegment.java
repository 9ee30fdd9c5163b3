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

    /** A copy of this segment with its own start and end points. */
    @Override
    public LineSegment clone() {
        return new LineSegment(startPoint == null ? null : new Point(startPoint),
                endPoint == null ? null : new Point(endPoint));
    }
}
