/*
 * Scans raw BLE advertisement bytes, a sequence of records each made of a length byte, a type byte
 * and length minus one data bytes. It looks for the first manufacturer-specific record that starts
 * with IBEACON_PREFIX and has at least 25 data bytes. From that record it reads a 16-byte UUID as
 * a dashed hex string, big-endian major and minor values and a signed transmit-power byte, and
 * estimates a distance from the power and the given RSSI, returning all of it as BeaconData. Null
 * means null input or no such record.
 */
package com.alrirex.android.sdk._internal;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.util.Arrays;

// iBeacon advertisement parser.
public class IBeaconParser {
    public static final ParcelUuid iBeaconServiceUuid = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    public static final byte[] IBEACON_PREFIX = new byte[]{(byte) 0x4C, (byte) 0x00, (byte) 0x02, (byte) 0x15};

    public static BeaconData parseIBeacon(byte[] bytesIn, int rssi) {
        if (bytesIn == null) {
            return null;
        }
        int offset = 0;
        while (offset < bytesIn.length) {
            // A zero length or zero type ends the scan, as does reaching the end of the array.
            int length = bytesIn[offset++] & 0xFF;
            if (length == 0) {
                break;
            }
            int type = bytesIn[offset++] & 0xFF;
            if (type == 0) {
                break;
            }
            if (type == 0xFF) {    // Manufacturer specific data
                // The length byte counts the type byte, so the data is length - 1 bytes starting
                // at offset.
                final byte[] abManData = Arrays.copyOfRange(bytesIn, offset, offset + length - 1);
                BeaconData manData = null;
                // 0-1: Bluetooth company id
                if (abManData.length >= 25 && abManData.length >= IBEACON_PREFIX.length) {
                    boolean bMatch = true;
                    for (int ii = 0; ii < IBEACON_PREFIX.length; ++ii) {
                        if (abManData[ii] != IBEACON_PREFIX[ii]) {
                            bMatch = false;
                            break;
                        }
                    }
                    if (bMatch) {
                        // Layout after the prefix: bytes 4 to 19 are the UUID, 20 and 21 the major
                        // value, 22 and 23 the minor value, and 24 the transmit power.
                        final byte[] uuid = Arrays.copyOfRange(abManData, 4, 20);
                        final String sUuid = bytesToHexWithDashes(uuid);
                        if (!Log2.isNullOrEmpty(sUuid)) {
                            final int majorVersion = bytesToInt(Arrays.copyOfRange(abManData, 20, 22));
                            final int minorVersion = bytesToInt(Arrays.copyOfRange(abManData, 22, 24));
                            final byte txPower = abManData[24];
                            final double accuracy = calculateAccuracy(txPower, rssi);
                            manData = new BeaconData(sUuid, majorVersion, minorVersion, rssi, txPower, accuracy);
                        }
                    }
                }

                if (manData != null) {
                    return manData;
                }
            }
            // offset already points past the type byte, so skipping length - 1 lands on the next
            // record's length byte.
            offset += (length - 1);
        }
        return null;
    }

    /**
     * Reads the first two bytes as an unsigned big-endian value: {0x01, 0x02} gives 258.
     */
    public static int bytesToInt(byte[] bytes) {
        byte[] newBytes = new byte[]{0, 0, bytes[0], bytes[1]};
        return ByteBuffer.wrap(newBytes).getInt();
    }

    /**
     * Dashes go before bytes 4, 6, 8 and 10, which gives groups of 8-4-4-4-12 lowercase hex
     * digits: 36 characters for 16 bytes.
     */
    private static String bytesToHexWithDashes(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2 + 4];
        int pos = 0;
        for (int ii = 0; ii < bytes.length; ++ii) {
            if (ii == 4 || ii == 6 || ii == 8 || ii == 10) {
                hexChars[pos++] = '-';
            }

            int b = bytes[ii] & 0xFF;
            int hi = b >> 4;
            if (hi <= 9)
                hexChars[pos++] = (char)('0' + hi);
            else
                hexChars[pos++] = (char)('a' + (hi - 10));

            int lo = b & 0x0F;
            if (lo <= 9)
                hexChars[pos++] = (char)('0' + lo);
            else
                hexChars[pos++] = (char)('a' + (lo - 10));
        }
        return new String(hexChars);
    }

    /**
     * Returns -1 when rssi is 0. Otherwise ratio = rssi / txPower; for example, rssi -50 and
     * txPower -59 give about 0.85, which is below 1, so the result is 0.85^10, about 0.19.
     */
    private static double calculateAccuracy(byte txPower, double rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = rssi*1.0/txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio,10);
        } else {
            double accuracy =  (0.89976)*Math.pow(ratio,7.7095) + 0.111;
            return accuracy;
        }
    }
}
