package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * DrawingLayer 在 CameraView 上的画布。
 * <p>
 * A view to cover on CameraEnhancer view
 * </p>
 */
class CameraViewCanvas extends FrameLayout {
    Map<Integer, DrawingLayer> layers = null;

    // Area the video occupies; when set, the transform is shifted to it while drawing
    private RectF clipRect;
    // Copy of the transform given in setBaseTransform, restored when clipRect is cleared
    private MatrixTransform baseTransform;
    private MatrixTransform transform;
    private final Path path = new Path();
    private final float density = getResources().getDisplayMetrics().density;

    private final TextLayout textPainter = new TextLayout();

    /**
     * Translates the transform so that it is aligned with the clip rect, or undoes that translation.
     *
     * @param fromDisplay true to undo the translation, false to apply it
     */
    private void shiftTransform(boolean fromDisplay) {
        // The matrix is read before the null check below, so a null matrix fails here; callers
        // check transform.matrix first.
        final float[] values = new float[9];
        transform.matrix.getValues(values);
        float dx, dy, translateX, translateY;
        if (transform.matrix != null) {
            final float matrixVals[] = new float[9];
            transform.matrix.getValues(matrixVals);
            translateX = values[2];
            // A mirrored matrix is aligned to the right edge of the clip rect
            if (matrixVals[Matrix.MSCALE_X] < 0)
                dx = clipRect.right
                        - translateX;
            else
                dx = clipRect.left - translateX;
        } else
            dx = clipRect.left - values[2];

        // Only the translation moves; scale and rotation stay as they are.
        dy = clipRect.top - values[Matrix.MTRANS_Y];
        if (fromDisplay) {
            // dx and dy are worked out again from the current matrix, so undoing them only cancels
            // the shift if the matrix and clipRect are unchanged since the shift was applied.
            transform.matrix.postTranslate(-dx, -dy);
        } else {
            transform.matrix.postTranslate(dx, dy);
        }

    }

    /**
     * Store the transform used to map items onto this view and keep a copy of it as the base transform.
     *
     * @param transform The transform-matrix that transforms uniformed matrix into current view's real dimensions
     */
    final void setBaseTransform(MatrixTransform transform) {
        // The caller's object is kept by reference, so later shifts change that same matrix, while
        // baseTransform keeps a separate object.
        this.transform = transform;
        this.baseTransform = new MatrixTransform(transform.matrix);
    }

    /**
     * Update clipRect, which is used when drawing.
     * <p>
     * If clipRect is null, resume transform = baseTransform
     *
     * @param clipRect The rect the video actually occupies
     */
    public final void setClipRect(RectF clipRect) {
        this.clipRect = clipRect;
        if (clipRect == null) {
            // Clearing the clip rect swaps in a new transform built from the base, dropping any
            // shift still applied to the old one.
            this.transform = new MatrixTransform(baseTransform.matrix);
        }
    }

    public CameraViewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Child views are drawn first, so every drawing item paints over them.
        super.dispatchDraw(canvas);
        // If user hasn't declare any DrawingLayer, no paintings could be drawn out
        if (layers == null || layers.isEmpty())
            return;

        // Layers are drawn in the key order of the map, so later layers paint over earlier ones.
        for (Integer layerId : layers.keySet()) {
            final DrawingLayer drawingLayer = layers.get(layerId);
            if (drawingLayer == null || !drawingLayer.isVisible())
                continue;

            final ArrayList<DrawingItem> drawingItemList = drawingLayer.getDrawingItems();
            if (drawingItemList == null || drawingItemList.isEmpty()) continue;

            for (int j = 0; j < drawingItemList.size(); j++) {
                final DrawingItem drawingItem = drawingItemList.get(j);
                // A null item ends this layer's loop, so items after it are not drawn.
                if (drawingItem == null) break;

                if (transform != null) {
                    // Every item gets the same transform object, so the shift below reaches any
                    // item that still holds it.
                    drawingItem.setTransform(transform);
                    // Align the transform with the clip rect while this item is drawn
                    if (clipRect != null && transform.matrix != null) {
                        shiftTransform(false);
                    }
                }

                // The priority of DrawingStyle
                // DrawingItem.drawingStyleId > DrawingLayer.defaultStyleId
                DrawingStyle drawingStyle = DrawingStyleManager.getDrawingStyle(drawingItem.getDrawingStyleId());
                // An item style id that matches no style falls back to the layer default for the
                // item's state and media type. If that also matches nothing, the paint calls below
                // fail.
                if (drawingStyle == null)
                    drawingStyle = DrawingStyleManager.getDrawingStyle(drawingLayer.getDefaultStyleId(drawingItem.getState(), drawingItem.getMediaType()));

                if (drawingItem.getMediaType() == 2) {
                    // Quadrilateral
                    final PointF[] points = ((QuadDrawingItem) drawingItem).amendDrawingPoints(density);
                    if (points != null) {
                        path.reset();
                        path.moveTo(points[0].x, points[0].y);
                        path.lineTo(points[1].x, points[1].y);
                        path.lineTo(points[2].x, points[2].y);
                        path.lineTo(points[3].x, points[3].y);
                        path.close();
                        // Fill goes first so the stroke stays visible on top.
                        canvas.drawPath(path, drawingStyle.getPaintFill());
                        canvas.drawPath(path, drawingStyle.getPaintStroke());
                    }
                } else if (drawingItem.getMediaType() == 1) {
                    // Rectangle
                    final RectF rect = ((RectDrawingItem) drawingItem).amendDrawingRect(density);
                    if (rect != null) {
                        canvas.drawRect(rect, drawingStyle.getPaintFill());
                        canvas.drawRect(rect, drawingStyle.getPaintStroke());
                    }
                } else if (drawingItem.getMediaType() == 16) {
                    // Circle
                    final ArcDrawingItem arcDrawingItem = (ArcDrawingItem) drawingItem;
                    final PointF point = arcDrawingItem.amendDrawingPoint(density);
                    final int size = arcDrawingItem.amendRadius(density);
                    // A radius of zero or less skips the circle.
                    if (point != null && size > 0) {
                        canvas.drawCircle(point.x, point.y, size, drawingStyle.getPaintFill());
                        canvas.drawCircle(point.x, point.y, size, drawingStyle.getPaintStroke());
                    }
                } else if (drawingItem.getMediaType() == 4) {
                    // Text
                    final TextDrawingItem textDrawingItem = (TextDrawingItem) drawingItem;
                    // Unlike the other shapes, the point is not null checked here.
                    final PointF point = textDrawingItem.amendDrawingPoint(density);
                    final int width = textDrawingItem.amendDrawingWidth(density);
                    final int height = textDrawingItem.amendDrawingHeight(density);

                    textPainter.setPaint(drawingStyle.getPaintText());
                    float x = point.x;
                    float y = point.y;
                    final String content = textDrawingItem.getText();

                    // The 20 px taken from each side matches 10 px of padding on every edge. For
                    // example, a 200 x 60 box leaves 180 x 40 for the text.
                    textPainter.layoutText(content, width - 20, height - 20);

                    int padding = (int) (10);
                    x = x + padding;
                    y = y + padding;

                    textPainter.drawLines(canvas, x, y);
                } else if (drawingItem.getMediaType() == 8) {
                    // Line
                    final LineDrawingItem ldi = (LineDrawingItem) drawingItem;
                    PointF startPoint = ldi.amendStartPoint(density);
                    PointF endPoint = ldi.amendEndPoint(density);

                    canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, drawingStyle.getPaintStroke());
                }

                // The shift has to be undone after every item, or it would build up from one item
                // to the next.
                if (transform != null) {
                    // Undo the clip rect alignment
                    if (clipRect != null && transform.matrix != null) {
                        shiftTransform(true);
                    }
                }
            }
        }
    }
}
