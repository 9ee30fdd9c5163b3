/*
 * Holds a rectangle as a drawing item, copied and sorted so left ≤ right and top ≤ bottom.
 * amendDrawingRect converts it to view coordinates and stores the result. getRect converts that
 * back, rounding outward, and returns the original copy until an amend has happened.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectDrawingItem extends DrawingItem<RectF> {
    Rect rect;

    public RectDrawingItem(Rect rect2) {
        this.rect = new Rect(rect2);
        this.rect.sort();
    }

    public RectDrawingItem(Rect rect2, int i) {
        this(rect2);
        setCoordinateBase(i);
    }

    RectF amendDrawingRect(float f) {
        MatrixTransform transform = getTransform();
        Matrix matrix = null;
        if (transform == null) {
            // Without a transform, it returns null and leaves virtualDrawingArea untouched.
            return null;
        }
        int coordinateBase = getCoordinateBase();
        boolean isOnUserDefinedLayer = isOnUserDefinedLayer();
        RectF rectF = new RectF(rect);
        // On user layers the rectangle is scaled by f first, and base 0 then maps it through the
        // transform. mapRect stores the bounding box of the mapped corners, so a rotating matrix
        // yields a larger axis-aligned box.
        if (coordinateBase == 0) {
            if (isOnUserDefinedLayer) {
                matrix = new Matrix();
                matrix.setScale(f, f);
                matrix.mapRect(rectF);
            }
            transform.matrix.mapRect(rectF);
        } else if (isOnUserDefinedLayer) {
            matrix = new Matrix();
            matrix.setScale(f, f);
            matrix.mapRect(rectF);
        }
        virtualDrawingArea = rectF;
        return rectF;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    public Rect getRect() {
        if (virtualDrawingArea == null) {
            return rect;
        }
        RectF rectF = new RectF(virtualDrawingArea);
        // Only items off user layers are mapped back through the inverse transform, and user-layer
        // rectangles keep their scaled values.
        if (!isOnUserDefinedLayer()) {
            Matrix matrix = new Matrix();
            getTransform().matrix.invert(matrix);
            matrix.mapRect(rectF, virtualDrawingArea);
        }
        Rect rect2 = new Rect();
        // roundOut floors left and top and ceils right and bottom, so (10.2, 5.7, 20.1, 30.0)
        // becomes (10, 5, 21, 30).
        rectF.roundOut(rect2);
        return rect2;
    }
}
