/*
 * Sorts WiFi scan results strongest first: compare swaps its arguments, so rssi -40 comes before
 * -70.
 */
package com.alrirex.android.sdk._internal;

import java.util.Comparator;

/**
 * Orders WiFi scan results strongest signal first.
 */
public final class WifiScanComparator {
    public static final Comparator<WifiScanResult> comparator = new Comparator<WifiScanResult>() {
        @Override
        public int compare(WifiScanResult a, WifiScanResult b) {
            return Integer.compare(b.rssi, a.rssi);
        }
    };

    private WifiScanComparator() {
    }
}
