package com.alrirex.android.sdk._internal;

import android.net.wifi.ScanResult;

/**
 * One access point of a WiFi scan: BSSID, signal (dBm), frequency (MHz) and when it was seen
 * (microseconds since boot).
 */
public final class WifiScanResult {
    public final String bssid;
    public final int rssi;
    public final int frequency;
    public final long timestamp;

    public WifiScanResult(String bssid, int rssi, int frequency, long timestamp) {
        this.bssid = bssid;
        this.rssi = rssi;
        this.frequency = frequency;
        this.timestamp = timestamp;
    }

    public WifiScanResult(ScanResult result) {
        this(result.BSSID, result.level, result.frequency, result.timestamp);
    }

    @Override
    public String toString() {
        return "WifiScanResult{bssid=" + bssid + ", rssi=" + rssi + ", frequency=" + frequency
                + ", timestamp=" + timestamp + "}";
    }
}
