package com.zennetec.analytics.internal.layers.detection.performance;

import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

public final class PerformanceEvent extends SessionBroadcast {
    public final PerformanceTraceImpl event;

    public PerformanceEvent(PerformanceTraceImpl event) {
        this.event = event;
    }
}
