package com.talreren.dce;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Drawing item for texts to be drawn on a frame.
 */
public class TextDrawingItem extends DrawingItem<RectF> {

    private final String text;
    private final Point topLeftPoint;
    private final int width;
    private final int height;

    /**
     * Creates an item with specific top left point and size.
     * @param text the text to draw
     * @param point the top left point
     * @param width the target width
     * @param height the target height
     */
    public TextDrawingItem(String text, Point point, int width, int height){
        this.text = text;
        this.topLeftPoint = point;
        this.width = width;
        this.height = height;
    }

    /**
     * Creates an item with specific top left point, size and coordinate base.
     * @param text the text to draw
     * @param point the top left point
     * @param width the target width
     * @param height the target height
     * @param coordinateBase the coordinate base
     */
    public TextDrawingItem(String text, Point point, int width, int height, int coordinateBase){
        this(text, point, width, height);
        setCoordinateBase(coordinateBase);
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    /**
     * Gets the text shown.
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the top left point.
     */
    public Point getTopLeftPoint() {
        return topLeftPoint;
    }

    /**
     * Gets the width in pixels.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height in pixels. If the height is 0, {@link TextDrawingItem} will fill the maximum area of the bounding
     * box it uses for text layout.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Maps the top-left point from the input coordinate base to the layer base.
     */
    PointF amendDrawingPoint(float scale) {
        MatrixTransform transform = getTransform();
        if (transform == null) {
            return null;
        }
        int coordinateBase = getCoordinateBase();
        boolean isUserLayer = isOnUserDefinedLayer();
        // Starts from the unscaled top-left corner; the transform is applied in place below.
        PointF mappedPoint = new PointF(topLeftPoint);
        // Base 0 means the point is in image coordinates and needs the frame transform; any other
        // base only gets the user-layer scale.
        if (coordinateBase == 0) {
            // User-defined layers are scaled before the matrix so both steps compose in the same
            // order as the rect mapping.
            if (isUserLayer) {
                mappedPoint.x *= scale;
                mappedPoint.y *= scale;
            }
            transform.mapPoint(mappedPoint);
            Matrix matrix = transform.matrix;
            if (matrix != null) {
                float[] values = new float[9];
                matrix.getValues(values);
                // A negative x scale mirrors the image, so the mapped point becomes the top-right
                // corner; shifting left by the drawn width restores the left edge.
                if (values[Matrix.MSCALE_X] < 0) {
                    mappedPoint.x -= amendDrawingWidth(scale);
                }
            }
        } else {
            if (isUserLayer) {
                mappedPoint.x *= scale;
                mappedPoint.y *= scale;
            }
        }
        return mappedPoint;
    }

    /**
     * Converts the point to the layer base and scales the drawing item.
     */
    RectF amendDrawingRect(int lineHeight, float scale) {
        MatrixTransform transform = getTransform();
        // A non-positive width leaves no layout box, so nothing is mapped and callers get null.
        if (transform == null || width <= 0) {
            return null;
        }

        // Height 0 or less falls back to one text line, e.g. y=10 with lineHeight 24 gives bottom
        // 34.
        float bottom = height > 0 ? topLeftPoint.y + height : topLeftPoint.y + lineHeight;
        RectF originalRect = new RectF(topLeftPoint.x, topLeftPoint.y, topLeftPoint.x + width, bottom);
        int coordinateBase = getCoordinateBase();
        boolean isUserLayer = isOnUserDefinedLayer();
        RectF mappedRect = new RectF(originalRect);
        if (coordinateBase == 0) {
            if (isUserLayer) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(scale, scale);
                scaleMatrix.mapRect(mappedRect);
            }
            // mapRect returns the axis-aligned bounds, so a flipped or rotated matrix still yields
            // a normalized rect.
            transform.matrix.mapRect(mappedRect);
        } else {
            if (isUserLayer) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(scale, scale);
                scaleMatrix.mapRect(mappedRect);
            }
        }
        // The mapped rect is kept as the item's drawing area for later use.
        virtualDrawingArea = mappedRect;
        return mappedRect;
    }

    /**
     * Scales the width of text area.
     */
    int amendDrawingWidth(float scale) {
        if (isOnUserDefinedLayer()) {
            // Truncates toward zero, e.g. width 101 at scale 0.5 gives 50.
            return (int) (width * scale);
        }
        return width;
    }

    /**
     * Scales the height of text area.
     */
    int amendDrawingHeight(float scale) {
        if (isOnUserDefinedLayer()) {
            return (int) (height * scale);
        }
        return height;
    }
}
