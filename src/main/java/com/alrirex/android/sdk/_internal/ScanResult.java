package com.alrirex.android.sdk._internal;

import android.os.ParcelUuid;

import java.util.Map;

/**
 * One Bluetooth LE advertisement: the device address, signal (dBm), when it was seen (microseconds
 * since boot), and either the iBeacon it carries or its service data by service UUID.
 */
public final class ScanResult {
    public final String address;
    public final int rssi;
    public final long timestamp;
    public final BeaconData beacon;
    public final Map<ParcelUuid, byte[]> serviceData;

    public ScanResult(String address, int rssi, long timestamp, BeaconData beacon, Map<ParcelUuid, byte[]> serviceData) {
        this.address = address;
        this.rssi = rssi;
        this.timestamp = timestamp;
        this.beacon = beacon;
        this.serviceData = serviceData;
    }
}
