package com.alrirex.android.sdk._internal;

import android.net.wifi.WifiManager;

/**
 * Whether WiFi is on, and whether the platform can scan with WiFi off.
 */
public final class WifiStatus {
    public final boolean enabled;
    public final boolean scanAlwaysAvailable;

    public WifiStatus(boolean enabled, boolean scanAlwaysAvailable) {
        this.enabled = enabled;
        this.scanAlwaysAvailable = scanAlwaysAvailable;
    }

    public static WifiStatus query(WifiManager wifiManager) {
        return new WifiStatus(wifiManager.isWifiEnabled(), wifiManager.isScanAlwaysAvailable());
    }

    /** Scans can be made: WiFi on, or scanning allowed with it off. */
    public boolean scanAvailable() {
        return enabled || scanAlwaysAvailable;
    }
}
