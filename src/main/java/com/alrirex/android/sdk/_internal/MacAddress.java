package com.alrirex.android.sdk._internal;

/**
 * Hardware addresses and scan times as the SDK core takes them.
 */
public final class MacAddress {

    private MacAddress() {
    }

    /**
     * The address "aa:bb:cc:dd:ee:ff" (':' or '-' between the six bytes) as a 48-bit number; -1 when
     * the text is no such address.
     */
    public static long toEui48(String address) {
        if (address == null) {
            return -1;
        }
        String[] parts = address.split("[:-]");
        if (parts.length != 6) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (part.length() != 2) {
                return -1;
            }
            int high = Character.digit(part.charAt(0), 16);
            int low = Character.digit(part.charAt(1), 16);
            if (high < 0 || low < 0) {
                return -1;
            }
            value = (value << 8) | (high << 4) | low;
        }
        return value;
    }

    /** When the scan result was seen, in microseconds since boot. */
    public static long toTimestamp(WifiScanResult scan) {
        return scan.timestamp;
    }
}
