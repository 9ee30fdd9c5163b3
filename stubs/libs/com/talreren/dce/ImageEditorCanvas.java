// Stand-in for the camera-enhancer SDK's ImageEditorCanvas (com.talreren.dce), which no registry
// serves: the layer over ImageEditorView's image. It draws the drawing layers through the image's
// matrix (as the camera view's canvas does) and keeps the selected item: a tap selects the topmost
// quadrilateral under it; a change that resets a layer drops the selection held in that layer.
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talreren.core.basic_structures.Quadrilateral;

import java.util.ArrayList;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

class ImageEditorCanvas extends CameraViewCanvas {
    private DrawingItem selectedItem;

    public ImageEditorCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setTransformMatrix(Matrix matrix) {
        setBaseTransform(new MatrixTransform(matrix));
    }

    /** The rect the image occupies in this view; drawing is aligned to it. */
    void setImageRect(RectF imageRect) {
        setClipRect(new RectF(imageRect));
    }

    DrawingItem getSelectedItem() {
        return selectedItem;
    }

    void onLayerChanged(int layerId) {
        if (selectedItem != null && selectedItem.getLayerId() == layerId) {
            selectedItem.setState(RealEnumDrawingItemState.DIS_DEFAULT.value);
            selectedItem = null;
            invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(itemAt(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }

    private DrawingItem itemAt(Point touchPoint) {
        if (layers == null) {
            return null;
        }
        NavigableMap<Integer, DrawingLayer> byId = layers instanceof NavigableMap
                ? (NavigableMap<Integer, DrawingLayer>) layers : new TreeMap<>(layers);
        for (Map.Entry<Integer, DrawingLayer> entry : byId.descendingMap().entrySet()) {
            ArrayList<DrawingItem> items = entry.getValue().getDrawingItems();
            for (int i = items.size() - 1; i >= 0; i--) {
                DrawingItem item = items.get(i);
                if (item instanceof QuadDrawingItem) {
                    PointF[] area = ((QuadDrawingItem) item).virtualDrawingArea;
                    if (area != null && area.length == 4) {
                        Quadrilateral quadrilateral = new Quadrilateral();
                        for (int j = 0; j < 4; j++) {
                            quadrilateral.points[j] = new Point((int) area[j].x, (int) area[j].y);
                        }
                        if (quadrilateral.isPointInQuadrilateral(touchPoint)) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    private void select(DrawingItem item) {
        if (selectedItem != null) {
            selectedItem.setState(RealEnumDrawingItemState.DIS_DEFAULT.value);
        }
        selectedItem = item;
        if (item != null) {
            item.setState(RealEnumDrawingItemState.DIS_SELECTED.value);
        }
        invalidate();
    }
}
