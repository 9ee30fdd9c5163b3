/*
 * Keeps drawing layers in a map sorted by id. The layers with fixed ids are created when first
 * requested, and user layers take their ids from a shared counter.
 */
package com.talreren.dce;

import java.util.concurrent.ConcurrentSkipListMap;

final class DrawingLayerManager {

    ConcurrentSkipListMap<Integer, DrawingLayer> layers = new ConcurrentSkipListMap();

    /**
     * Any id other than 1, 2, 3 and 999 that was never stored gives null.
     */
    public DrawingLayer getOrCreateLayer(int id) {
        DrawingLayer layer = layers.get(id);

        // built-in layers are created on first request
        if ((id == 1 || id == 2 || id == 3 || id == 999) && layer == null) {
            layer = new DrawingLayer(id);
            layers.put(id, layer);
        }

        return layer;
    }

    public DrawingLayer createUserLayer() {
        DrawingLayer layer = new DrawingLayer(DrawingLayer.USER_ID);
        layers.put(DrawingLayer.USER_ID, layer);
        DrawingLayer.USER_ID++;
        return layer;
    }
}
