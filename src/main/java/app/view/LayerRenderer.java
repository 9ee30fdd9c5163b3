/*
 * Draws a canvas model in layers. The constructor gives ten layer objects the same anti-aliased
 * fill Paint and the model, and each draw method passes one input plus the stored origin and scale
 * to one layer. setOrigin sets that origin and scale for all later draw calls; before it runs, all
 * three are 0. Nothing here orders the layers, so the stacking on the canvas follows the order in
 * which callers invoke the draw methods.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import store.IntStore;
import model.CanvasModel;
import layer.BackgroundLayer;
import layer.BorderLayer;
import layer.GridLayer;
import layer.IconLayer;
import layer.LabelLayer;
import layer.MarkerLayer;
import layer.OverlayLayer;
import layer.PathLayer;
import layer.ShapeLayer;
import layer.TextLayer;

public class LayerRenderer {

    private BackgroundLayer backgroundLayer;
    private GridLayer gridLayer;
    private MarkerLayer markerLayer;
    private LabelLayer labelLayer;
    private BorderLayer borderLayer;
    private OverlayLayer overlayLayer;

    private ShapeLayer shapeLayer;
    private TextLayer textLayer;
    private IconLayer iconLayer;
    private PathLayer pathLayer;

    private int originY;
    private int originX;
    private int scale;

    public LayerRenderer(CanvasModel model) {
        // One Paint serves all ten layers, so any style or color a layer sets on it stays in
        // effect for whichever layer draws next.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        backgroundLayer = new BackgroundLayer(paint, model);
        gridLayer = new GridLayer(paint, model);
        markerLayer = new MarkerLayer(paint, model);
        labelLayer = new LabelLayer(paint, model);
        borderLayer = new BorderLayer(paint,  model);
        overlayLayer = new OverlayLayer(paint, model);
        shapeLayer = new ShapeLayer(paint, model);
        textLayer = new TextLayer(paint, model);
        iconLayer = new IconLayer(paint, model);
        pathLayer = new PathLayer(paint, model);
    }


    /**
     * Delegates to backgroundLayer, with hatched placed between originX and originY in the call.
     */
    public void drawBackground(Canvas canvas, boolean hatched) {
        if (gridLayer != null) backgroundLayer.draw(canvas, originX, hatched, originY, scale);
    }
    public void drawGrid(Canvas canvas, IntStore gridData) {
        if (gridLayer != null)  gridLayer.draw(canvas, gridData, originX, originY, scale);
    }
    /**
     * Delegates to textLayer with originY and scale only; originX is not passed.
     */
    public void drawMarkers(Canvas canvas, IntStore markers) {
        if (textLayer != null) textLayer.draw(canvas, markers, originY, scale);
    }
    public void drawLabels(Canvas canvas, IntStore labels) {
        if (overlayLayer != null) overlayLayer.draw(canvas, labels, originX, originY, scale);
    }
    public void drawBorders(Canvas canvas, IntStore borders) {
        if (markerLayer != null) markerLayer.draw(canvas, borders, originX, originY, scale);
    }
    public void drawOverlay(Canvas canvas, IntStore overlay) {
        if (pathLayer != null) pathLayer.draw(canvas, overlay, originX, originY, scale);
    }
    /**
     * Delegates to borderLayer with originY and scale only.
     */
    public void drawShapes(Canvas canvas, IntStore shapes) {
        if (borderLayer != null) borderLayer.draw(canvas, shapes, originY, scale);
    }
    public void drawIcons(Canvas canvas, IntStore icons) {
        if (iconLayer != null) iconLayer.draw(canvas, icons, originX, originY, scale);
    }
    /**
     * Delegates to shapeLayer with originY and scale only.
     */
    public void drawPaths(Canvas canvas, IntStore paths) {
        if (shapeLayer != null) shapeLayer.draw(canvas, paths, originY, scale);
    }
    /**
     * Delegates to labelLayer with originY and scale only.
     */
    public void drawText(Canvas canvas, IntStore text) {
        if (labelLayer != null) labelLayer.draw(canvas, text, originY, scale);
    }
    /**
     * Only stores the values; nothing is redrawn until a caller invokes the draw methods again.
     */
    public void setOrigin(int ox, int oy, int scale) {
        this.originX = ox;
        this.originY = oy;
        this.scale  = scale;

    }
}
