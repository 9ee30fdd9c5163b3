package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.detection.crash.CrashDetector;

/**
 * Holds the crash detector that is running, for the code that reports crashes from outside the
 * layers (the uncaught-exception path and the native handlers).
 */
public final class CrashDetectorHolder {
    public static volatile CrashDetector detector;

    private CrashDetectorHolder() {
    }
}
