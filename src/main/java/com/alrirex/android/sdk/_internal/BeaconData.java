package com.alrirex.android.sdk._internal;

/**
 * One iBeacon advertisement as {@link IBeaconParser#parseIBeacon} reads it: proximity UUID,
 * major and minor numbers, the received signal strength, the calibrated tx power and the
 * distance estimate worked out from the two.
 */
public class BeaconData {
    public final String uuid;
    public final int major;
    public final int minor;
    public final int rssi;
    public final byte txPower;
    public final double accuracy;

    public BeaconData(String uuid, int major, int minor, int rssi, byte txPower, double accuracy) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.txPower = txPower;
        this.accuracy = accuracy;
    }
}
