/*
 * Annotated session event carrying an android.graphics.Rect of bounds; the constructor stores the
 * reference as given, so later changes to that Rect show through getBounds.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import android.graphics.Rect;

import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class RectBroadcast extends com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.DEFAULT;

    private final Rect bounds;

    public RectBroadcast(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }
}
