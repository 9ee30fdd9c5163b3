/*
 * Annotated session event carrying one DisplayInfo payload, set at construction and read through
 * getPayload; its session comes from the inherited setter rather than the constructor.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.utils.DisplayInfo;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class PayloadBroadcast extends SessionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.DEFAULT;

    private DisplayInfo payload;

    public PayloadBroadcast(DisplayInfo payload) {
        this.payload = payload;
    }

    public DisplayInfo getPayload() {
        return payload;
    }
}
