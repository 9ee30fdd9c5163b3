package com.alrirex.android.sdk._internal;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the platform's WiFi scan results into WifiScans for its listener.
 */
public class ScanController {

    /** Hears each scan, with the id of the receiver that took it. */
    public interface Listener {
        void onScan(int scanId, WifiScan scan);
    }

    public final Context context;
    public final Listener listener;

    public ScanController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The scan of these results; null when none of them names an access point. */
    public WifiScan processResults(int scanId, List<ScanResult> results) {
        List<WifiScanResult> converted = new ArrayList<>(results.size());
        for (ScanResult result : results) {
            if (result != null && result.BSSID != null) {
                converted.add(new WifiScanResult(result));
            }
        }
        return converted.isEmpty() ? null : new WifiScan(converted);
    }
}
