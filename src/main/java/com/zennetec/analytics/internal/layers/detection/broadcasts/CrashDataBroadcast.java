/*
 * Event carrying one CrashReport, which CrashDetector creates when it passes a crash on; toString
 * appends the report's own string form to a fixed label.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.concurrency.VolatileHolder;

public final class CrashDataBroadcast extends Event2 {
    public final CrashReport report;

    public CrashDataBroadcast(CrashReport r) {
        report = r;
    }

    @Override
    public String toString() {
        return VolatileHolder.decodeString("") + report;
    }
}
