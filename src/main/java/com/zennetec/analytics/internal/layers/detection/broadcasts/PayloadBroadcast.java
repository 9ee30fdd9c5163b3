package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.utils.Payload;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class PayloadBroadcast extends SessionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.DEFAULT;

    private Payload payload;

    public PayloadBroadcast(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }
}
