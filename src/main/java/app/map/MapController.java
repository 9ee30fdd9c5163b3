/*
 * Groups a CanvasModel with a renderer, a hit tester and a config loader, and forwards drawing,
 * touch, configuration, projection and layer calls to them. The constructor builds the model first
 * and passes that same instance to the renderer and the loader, so both act on one shared model.
 */
package app.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import store.IntStore;
import render.ConfigLoader;
import render.HitTester;
import app.view.LayerRenderer;
import canvas.CanvasModel;

public class MapController {
    private CanvasModel model;
    private LayerRenderer renderer;
    private HitTester hitTester;
    private ConfigLoader configurator;

    public MapController() {
        model = new CanvasModel();
        renderer = new LayerRenderer(model);
        hitTester = new HitTester();
        configurator = new ConfigLoader(model);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    /**
     * Returns the instance built in the constructor, so changes made through it are seen by the
     * renderer and the config loader.
     */
    public CanvasModel getModel() {
        if (model == null)
            model = new CanvasModel();
        return model;
    }

    public void configure(Context context, AttributeSet attrs) {
        configurator.configure(context, attrs);
    }

    /**
     * Passes the shared model and the coordinates to the hit tester and returns its pair
     * unchanged.
     */
    public Pair<Integer, Integer> project(int x, int y) {
        return hitTester.project(model, x, y);
    }

    public void addListener(LayerRenderer.Listener listener) {
        renderer.addListener(listener);
    }

    public void onTouchEvent(MotionEvent event) {
        renderer.onTouchEvent(event);
    }

    public void addLayer(IntStore layer) {
        renderer.addLayer(layer);
    }

}
