/*
 * Turns a Wi-Fi scan batch into native Radio entries and dispatches them to the SDK core as one
 * ResultEvent. handleEvent acts only when the batch's sensor type is -100 or -101; it records
 * lastScanTime, sorts a copy of the results with WifiScanComparator, and keeps only entries with
 * nonzero RSSI. Each kept entry's frequency chooses a 2.4 GHz or 5 GHz radio type before
 * addWifiRadio appends it, and the node is dispatched only if something was added. The base
 * handler runs for every batch.
 */
package com.alrirex.android.sdk._internal;

import android.os.SystemClock;

import com.alrirex.android.sdk._internal.nativesdk.IntList;
import com.alrirex.android.sdk._internal.nativesdk.Radio;
import com.alrirex.android.sdk._internal.nativesdk.RadioNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * processes wifi scan events.
 */
public abstract class WifiScanHandler extends ScanEventHandler {

    /**
     * elapsedRealtime in milliseconds, set at the start of each handled batch; addWifiRadio reads
     * it to compute offsets.
     */
    public long lastScanTime;

    /**
     * Returns the SDK core that receives the collected radio nodes.
     */
    protected abstract SdkCore getSdk();

    /**
     * Returns false and leaves node untouched when the BSSID cannot be converted to EUI-48.
     */
    public final boolean addWifiRadio(RadioNode node, WifiScanResult scan, Radio.Type frequency) {
        final long dt = MacAddress.toTimestamp(scan);
        final long address = MacAddress.toEui48(scan.bssid);
        if (address == -1) {
            Constants.log.warn("IASensor", "failed to convert BSSID to EUI-48, skipping: %s", new Object[]{scan.bssid});
            return false;
        }
        final int power = Math.abs(scan.rssi);
        // Same scaling as the beacon path: dt 7,003,000 with lastScanTime 7,000 gives (7,003,000 -
        // 7,000,000) / 1000 = 3.
        final int deltaSeconds = (int) ((dt - lastScanTime * 1000) / 1000);
        Radio radio = new Radio();
        IntList rssi = new IntList();
        IntList off = new IntList();
        rssi.add(power);
        off.add(deltaSeconds);
        radio.setType(frequency);
        radio.setRssi(rssi);
        radio.setOffsets(off);
        radio.setHwAddress(address);
        // The address is written as 12 lowercase hex digits with zero padding: 0xff becomes
        // "0000000000ff".
        radio.setAddress(String.format("%012x", address));
        node.add(radio);
        return true;
    }

    @Override
    public void handleEvent(
            ScanBatch event,
            EventListener listener
    ) {
        SensorInfo sensor = event.sensor;
        if (sensor != null && (sensor.type() == -100
                || sensor.type() == -101)) {
            final List<WifiScanResult> results = (List<WifiScanResult>) event.data;
            RadioNode node = null;
            if (results != null) {
                // Set even for an empty list, before any offset is computed.
                lastScanTime = SystemClock.elapsedRealtime();
                if (!results.isEmpty()) {
                    // Sorting a copy leaves the list held by the event in its original order.
                    ArrayList<WifiScanResult> sortedResults = new ArrayList<WifiScanResult>(results);
                    Collections.sort(sortedResults, WifiScanComparator.comparator);
                    node = new RadioNode();
                    boolean dirty = false;
                    for (WifiScanResult r : sortedResults) {
                        if (r.rssi == 0) {
                            continue;
                        }
                        final int f = r.frequency;
                        // Both bounds are inclusive: 2437 maps to 2.4 GHz and 5180 to 5 GHz, while
                        // 2500 or 5900 is logged and skipped.
                        if (f >= 2412 && f <= 2484) {
                            dirty |= addWifiRadio(node, r, Radio.Type.WIFI_2_4GHZ);

                        } else if (f >= 5170 && f <= 5825) {
                            dirty |= addWifiRadio(node, r, Radio.Type.WIFI_5GHZ);
                        } else {
                            Constants.log.warn("IASensor", "unexpected wifi frequency: %d, skipped: %s", new Object[]{f, r});
                        }
                    }
                    // If every entry was skipped or unconvertible, nothing is dispatched.
                    if (!dirty) {
                        node = null;
                    }
                }
            }
            if (node != null) {
                SdkCore sdk = this.getSdk();
                sdk.dispatch(new ResultEvent(sdk, node), true);
            }
        }
        super.handleEvent(event, listener);
    }
}
