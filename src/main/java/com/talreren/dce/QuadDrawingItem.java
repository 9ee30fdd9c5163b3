/*
 * Holds a quadrilateral as a drawing item and keeps its own copy of the input. amendDrawingPoints
 * converts the four corners into view coordinates and stores them as the virtual drawing area.
 * ImageEditorView hit-tests taps against that area. getQuad maps the stored corners back and
 * reorders them, and it returns the untouched copy until the points have been amended.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import com.talreren.core.basic_structures.Quadrilateral;

public class QuadDrawingItem extends DrawingItem<PointF[]> {
    private static final String TAG = "QuadDrawingItem";
    Quadrilateral quad;

    public QuadDrawingItem(Quadrilateral quadrilateral) {
        quad = new Quadrilateral(quadrilateral);
    }

    public QuadDrawingItem(Quadrilateral quadrilateral, int i) {
        this(quadrilateral);
        setCoordinateBase(i);
    }

    /**
     * Corners are scaled by f on user layers and, with coordinate base 0, mapped through the
     * transform. When the quad does not have exactly four points, an array of four nulls is
     * stored. When there is no transform, it returns null and leaves the previous area in place.
     */
    PointF[] amendDrawingPoints(float f) {
        Point[] points = quad.points;
        MatrixTransform transform = getTransform();
        PointF[] pointFArr = new PointF[4];
        if (points.length == 4) {
            for (int i = 0; i < 4; i++) {
                pointFArr[i] = new PointF((float) points[i].x, (float) points[i].y);
            }
            if (transform == null) {
                return null;
            }
            int coordinateBase = getCoordinateBase();
            boolean isOnUserDefinedLayer = isOnUserDefinedLayer();
            if (coordinateBase == 0) {
                if (isOnUserDefinedLayer) {
                    for (int i2 = 0; i2 < 4; i2++) {
                        MatrixTransform.scalePoint(pointFArr[i2], f);
                    }
                }
                for (int i3 = 0; i3 < 4; i3++) {
                    transform.mapPoint(pointFArr[i3]);
                }
            } else if (isOnUserDefinedLayer) {
                for (int i4 = 0; i4 < 4; i4++) {
                    MatrixTransform.scalePoint(pointFArr[i4], f);
                }
            }
        }
        virtualDrawingArea = pointFArr;
        return pointFArr;
    }

    @Override
    public int getMediaType() {
        // 2 is the value of DIMT_QUADRILATERAL.
        return 2;
    }

    // Returns the quad in image coordinates, starting from the corner with the smallest x + y.
    public Quadrilateral getQuad() {
        if (virtualDrawingArea == null) {
            return quad;
        }
        Quadrilateral quadrilateral = new Quadrilateral();
        Point[] pointArr = new Point[4];
        boolean isOnUserDefinedLayer = isOnUserDefinedLayer();
        int i = Integer.MAX_VALUE;
        int i2 = 0;
        // Only items off user layers are mapped through the inverse transform. User-layer corners
        // are truncated as they are, without undoing the density scaling.
        if (!isOnUserDefinedLayer) {
            Matrix matrix = new Matrix();
            getTransform().matrix.invert(matrix);
            for (int i3 = 0; i3 < 4; i3++) {
                PointF pointF = virtualDrawingArea[i3];
                float[] fArr = {pointF.x, pointF.y};
                matrix.mapPoints(fArr);
                pointArr[i3] = new Point((int) fArr[0], (int) fArr[1]);
                int i4 = pointArr[i3].x + pointArr[i3].y;
                // The strict comparison means that on equal sums the earlier index wins.
                if (i4 < i) {
                    i = i4;
                    i2 = i3;
                }
            }
        } else {
            for (int i5 = 0; i5 < 4; i5++) {
                pointArr[i5] = new Point((int) virtualDrawingArea[i5].x, (int) virtualDrawingArea[i5].y);
                int i6 = pointArr[i5].x + pointArr[i5].y;
                if (i6 < i) {
                    i = i6;
                    i2 = i5;
                }
            }
        }
        if (i2 == 0) {
            quadrilateral.points = pointArr;
        } else {
            for (int i7 = 0; i7 < 4; i7++) {
                // Rotates the order so the smallest-sum corner comes first. For sums 300, 50, 200
                // and 400, the start index is 1 and the order becomes 1, 2, 3, 0.
                quadrilateral.points[i7] = pointArr[(i2 + i7) % 4];
            }
        }
        return quadrilateral;
    }
}
