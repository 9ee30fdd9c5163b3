/*
 * An arc item defined by an integer centre and radius that computes where and how large it is
 * drawn for a given scale rate. Position and radius depend on the item's coordinate base and on
 * whether it sits on a user-defined layer.
 */
package com.talreren.dce;

import android.graphics.Point;
import android.graphics.PointF;

public class ArcDrawingItem extends DrawingItem<int[]> {
    private final int radius;
    private final Point centre;

    public ArcDrawingItem(Point centre, int radius) {
        this.centre = centre;
        this.radius = radius;
    }

    public ArcDrawingItem(Point centre, int radius, int coordinateBase) {
        this(centre, radius);
        this.setCoordinateBase(coordinateBase);
    }

    /**
     * Returns null when no transform has been set. With coordinate base 0, the centre is scaled by
     * rate if the item is on a user layer, then mapped through the transform. Any other base only
     * scales, and only on a user layer. For example, a centre of (10,20) at rate 2 on a user layer
     * becomes (20,40) before mapping.
     */
    PointF amendDrawingPoint(float rate) {
        MatrixTransform transform = this.getTransform();
        if (null == transform) return null;

        int coordinateBase = this.getCoordinateBase();
        boolean ifUserDefinedLayer = this.isOnUserDefinedLayer();
        PointF drawingPoint = new PointF(centre);
        if (coordinateBase == 0) {
            if (ifUserDefinedLayer) {
                drawingPoint.x *= rate;
                drawingPoint.y *= rate;
            }
            transform.mapPoint(drawingPoint);
        } else if (ifUserDefinedLayer) {
            drawingPoint.x *= rate;
            drawingPoint.y *= rate;
        }
        return drawingPoint;
    }

    /**
     * The radius is never passed through the transform. On a user layer, a radius of 15 at rate
     * 1.5 gives 22, since the cast truncates 22.5.
     */
    int amendRadius(float rate) {
        boolean ifUserDefinedLayer = this.isOnUserDefinedLayer();
        return ifUserDefinedLayer ? (int) (radius * rate) : radius;
    }

    public Point getCentre() {
        return centre;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public int getMediaType() {
        return 16;
    }
}
