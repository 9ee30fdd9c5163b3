package com.zennetec.analytics.internal;

import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.detection.base.FragmentTracker;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventDispatcher;

/** Utility class for analytics SDK operations. */
public final class AnalyticsUtils {

    /** Decodes a string whose characters are XOR-masked with two alternating keys. */
    public static String decodeString(final Object arr) {
        String s = (String) arr;
        final char[] buf = new char[s.length()];
        int i = s.length() - 1;
        while (i >= 0) {
            buf[i] = (char) (s.charAt(i) ^ 56);
            if (--i < 0) {
                break;
            }
            buf[i] = (char) (s.charAt(i) ^ 48);
            --i;
        }
        return new String(buf);
    }

    /** Creates a window callback host for the given fragment host. */
    public static WindowCallbackHost createDetectionLayer(final FragmentHost config) {
        return new WindowEventDispatcher(config);
    }

    /** Creates a new fragment host. */
    public static FragmentHost createDetectionConfig() {
        return new FragmentTracker();
    }
}
