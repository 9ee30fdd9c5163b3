package com.alrirex.android.sdk._internal;

import java.util.List;

/**
 * The results of one WiFi scan.
 */
public final class WifiScan {
    public final List<WifiScanResult> results;

    public WifiScan(List<WifiScanResult> results) {
        this.results = results;
    }
}
