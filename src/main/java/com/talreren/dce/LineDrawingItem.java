/*
 * Represents a line segment as a drawing item whose two endpoints are cached in view coordinates.
 * amendPoints fills that cache once, scaling by the density factor on user layers and mapping
 * through the item's transform when the coordinate base is 0. It then builds a rotated band around
 * the line as the touch area. updateTransformedPoints maps the cached points back through the
 * inverse transform, and zoomPoints moves the cached points in place with a given matrix.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.basic_structures.Quadrilateral;

public class LineDrawingItem extends DrawingItem<PointF[]> {
    private static final String TAG = "LineDrawingItem";
    private final LineSegment lineSegment;
    /**
     * Reused by every updateTransformedPoints call, so a returned array is overwritten by the next
     * call.
     */
    private final PointF[] transformedPoints = new PointF[2];
    private Point touchPoint;
    private final int margin = 50;
    private Quadrilateral touchArea;
    /**
     * Last factor passed to the amend methods. zoomPoints reuses it to rescale the cached points.
     */
    private float mDensity;

    public LineDrawingItem(LineSegment lineSegment2) {
        lineSegment = lineSegment2;
        // Both slots start null, and a null start point is what marks the item as not yet amended.
        virtualDrawingArea = new PointF[2];
    }

    public LineDrawingItem(LineSegment lineSegment2, int i) {
        this(lineSegment2);
        setCoordinateBase(i);
    }

    /**
     * Works on a copy, so lineSegment itself never changes. On a user layer the point is first
     * scaled by f, and base 0 then maps it through the transform. For example, (10,20) with f = 2
     * on a user layer becomes (20,40) before mapping. Without a transform it returns null.
     */
    private PointF amendPoint(PointF pointF, float f) {
        mDensity = f;
        MatrixTransform transform = getTransform();
        if (transform == null) {
            return null;
        }
        int coordinateBase = getCoordinateBase();
        boolean isOnUserDefinedLayer = isOnUserDefinedLayer();
        PointF pointF3 = new PointF(pointF.x, pointF.y);
        if (coordinateBase == 0) {
            if (isOnUserDefinedLayer) {
                pointF3.x = pointF3.x * f;
                pointF3.y = pointF3.y * f;
            }
            transform.mapPoint(pointF3);
        } else if (isOnUserDefinedLayer) {
            pointF3.x = pointF3.x * f;
            pointF3.y = pointF3.y * f;
        }
        return pointF3;
    }

    /**
     * Returns atan2(d2, d) in radians, in the range -π to π.
     */
    private double getDegrees(double d, double d2) {
        return Math.atan2(d2, d);
    }

    /**
     * Recomputes only the end slot. The start point and the touch area are left as they were.
     */
    PointF amendEndPoint(float f) {
        mDensity = f;
        virtualDrawingArea[1] = amendPoint(new PointF(lineSegment.endPoint), f);
        return virtualDrawingArea[1];
    }

    /**
     * Endpoints are computed only while slot 0 is null, and later calls reuse the cached, possibly
     * zoomed, points and only rebuild the touch area. Without a transform, slot 0 stays null and
     * no touch area is built.
     */
    PointF[] amendPoints(float f) {
        mDensity = f;
        PointF[] pointFArr = virtualDrawingArea;
        if (pointFArr[0] == null) {
            pointFArr[0] = amendPoint(new PointF(lineSegment.startPoint), f);
            pointFArr[1] = amendPoint(new PointF(lineSegment.endPoint), f);
        }
        if (pointFArr[0] == null) {
            return pointFArr;
        }
        updateTouchArea(pointFArr[0], pointFArr[1]);
        return pointFArr;
    }

    PointF amendStartPoint(float f) {
        virtualDrawingArea[0] = amendPoint(new PointF(lineSegment.startPoint), f);
        return virtualDrawingArea[0];
    }

    public LineSegment getLine() {
        return lineSegment;
    }

    @Override
    public int getMediaType() {
        // 8 is the value of DIMT_LINE.
        return 8;
    }

    Quadrilateral getTouchArea() {
        return touchArea;
    }

    public Point getTouchPoint() {
        return touchPoint;
    }

    public PointF getVirtualEndPoint() {
        return virtualDrawingArea[1];
    }

    public PointF getVirtualStartPoint() {
        return virtualDrawingArea[0];
    }

    public void setTouchPoint(Point point) {
        touchPoint = point;
    }

    // Builds a band of 50 px on each side of the line, used as its touch area.
    void updateTouchArea(PointF pointF, PointF pointF2) {
        int i;
        int i2;
        int i3;
        int i4;
        // Orders the endpoints so that (i3, i2) has the smaller y. The y difference is then never
        // negative, and the angle below falls between 0 and π.
        if (pointF.y >= pointF2.y) {
            i3 = (int) pointF2.x;
            i2 = (int) pointF2.y;
            i4 = (int) pointF.x;
            i = (int) pointF.y;
        } else {
            i3 = (int) pointF.x;
            i4 = (int) pointF2.x;
            i2 = (int) pointF.y;
            i = (int) pointF2.y;
        }
        touchArea = new Quadrilateral();
        double degrees = getDegrees((double) (i4 - i3), (double) (i - i2));
        // In every case the offset (abs, abs2) equals 50·(sin θ, −cos θ), a vector of length 50
        // perpendicular to the line. For the points (0,0) and (100,0), θ = 0 and the offset is
        // (0,−50), so the corners are (0,50), (0,−50), (100,−50) and (100,50).
        double abs = Math.abs(Math.sin(degrees) * 50.0d);
        double abs2 = (degrees <= 1.5707963267948966d || degrees >= 3.141592653589793d) ? -Math.cos(degrees) * 50.0d : Math.abs(Math.cos(degrees) * 50.0d);
        Point[] pointArr = new Point[4];
        pointArr[0] = new Point((int) (((double) i3) - abs), (int) (((double) i2) - abs2));
        pointArr[1] = new Point((int) (((double) i3) + abs), (int) (((double) i2) + abs2));
        pointArr[2] = new Point((int) (((double) i4) + abs), (int) (((double) i) + abs2));
        pointArr[3] = new Point((int) (((double) i4) - abs), (int) (((double) i) - abs2));
        this.touchArea.points = pointArr;
    }

    /**
     * Maps the cached view points through the inverse of the transform matrix back to the item's
     * own coordinates. Both slots and a transform must be set before calling.
     */
    public PointF[] updateTransformedPoints() {
        PointF[] pointFArr = virtualDrawingArea;
        PointF pointF = pointFArr[0];
        float[] fArr = {pointF.x, pointF.y};
        PointF pointF2 = pointFArr[1];
        float[] fArr2 = {pointF2.x, pointF2.y};
        Matrix matrix = new Matrix();
        getTransform().matrix.invert(matrix);
        matrix.mapPoints(fArr);
        matrix.mapPoints(fArr2);
        this.transformedPoints[0] = new PointF(fArr[0], fArr[1]);
        this.transformedPoints[1] = new PointF(fArr2[0], fArr2[1]);
        return this.transformedPoints;
    }

    /**
     * Moves the cached points in place and does nothing before the first amend. User-layer points
     * are first scaled by mDensity. With base 0 they are then mapped through a copy of the given
     * matrix; other bases are only scaled.
     */
    public void zoomPoints(Matrix matrix) {
        if (virtualDrawingArea[0] == null) {
            return;
        }
        new Matrix();
        Matrix matrix2 = new Matrix(matrix);
        int coordinateBase = getCoordinateBase();
        boolean isOnUserDefinedLayer = isOnUserDefinedLayer();
        if (coordinateBase == 0) {
            if (isOnUserDefinedLayer) {
                MatrixTransform.scalePoint(virtualDrawingArea[0], mDensity);
                MatrixTransform.scalePoint(virtualDrawingArea[1], mDensity);
            }
            PointF pointF = virtualDrawingArea[0];
            float[] fArr = {pointF.x, pointF.y};
            matrix2.mapPoints(fArr);
            pointF.x = fArr[0];
            pointF.y = fArr[1];
            PointF pointF2 = virtualDrawingArea[1];
            float[] fArr2 = {pointF2.x, pointF2.y};
            matrix2.mapPoints(fArr2);
            pointF2.x = fArr2[0];
            pointF2.y = fArr2[1];
        } else if (isOnUserDefinedLayer) {
            MatrixTransform.scalePoint(virtualDrawingArea[0], mDensity);
            MatrixTransform.scalePoint(virtualDrawingArea[1], mDensity);
        }
    }
}
