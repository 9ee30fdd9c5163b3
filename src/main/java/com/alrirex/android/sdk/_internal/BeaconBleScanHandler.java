/*
 * Converts a batch of BLE scan results into native Radio entries and hands them to the SDK core as
 * one ResultEvent. handleEvent records lastScanTime and feeds each non-null result into a shared
 * RadioNode through addScanResult. It dispatches the node only when at least one radio was added,
 * and it calls the base handler for every batch. addScanResult builds a BEACON radio for an
 * iBeacon result, or one BLE radio per service-data entry that passes beaconConfig and
 * bleServiceFilters. Both paths compute offsets from lastScanTime, so it must be set before
 * addScanResult runs.
 */
package com.alrirex.android.sdk._internal;

import android.os.ParcelUuid;
import android.os.SystemClock;

import com.alrirex.android.sdk._internal.nativesdk.BeaconScanConfig;
import com.alrirex.android.sdk._internal.nativesdk.IntList;
import com.alrirex.android.sdk._internal.nativesdk.Radio;
import com.alrirex.android.sdk._internal.nativesdk.RadioNode;
import com.alrirex.android.sdk._internal.nativesdk.alrirex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BeaconBleScanHandler extends ScanEventHandler {

    /**
     * When null, both iBeacon and BLE scanning are treated as enabled.
     */
    public BeaconScanConfig beaconConfig;
    /**
     * Keyed by service UUID; when non-null, a service missing from the map is skipped, and when
     * null every non-empty service is accepted.
     */
    public HashMap<ParcelUuid, BeaconScanConfig.BLEServiceFilter> bleServiceFilters;
    /**
     * SystemClock.elapsedRealtime() in milliseconds, taken by handleEvent at the start of each
     * batch.
     */
    public long lastScanTime;

    /**
     * Returns the SDK core that receives the collected radio nodes.
     */
    protected abstract SdkCore getSdk();

    /**
     * Returns true if at least one radio was added to node. A result with beacon data takes only
     * the iBeacon path, so any service data it also carries is ignored.
     */
    public final boolean addScanResult(ScanResult result, RadioNode node) {
        boolean dirty = false;
        if (result.beacon != null) {
            if (beaconConfig == null || beaconConfig.getUseIbeaconScanning()) {
                final long address = MacAddress.toEui48(result.address);
                if (address != -1) {
                    // RSSI is stored as a magnitude: -70 becomes 70.
                    final int power = Math.abs(result.rssi);
                    // lastScanTime is scaled by 1000 before subtracting, and the difference is
                    // divided by 1000 with truncation. For example, timestamp 5,002,500 and
                    // lastScanTime 5,000 give dt 2,500 and an offset of 2.
                    final long dt = (result.timestamp - lastScanTime * 1000);
                    final int deltaSeconds = (int) (dt / 1000);
                    Radio radio = new Radio();
                    radio.setType(Radio.Type.BEACON);
                    radio.setHwAddress(address);
                    IntList rssi = new IntList();
                    IntList off = new IntList();
                    rssi.add(power);
                    off.add(deltaSeconds);
                    radio.setRssi(rssi);
                    radio.setOffsets(off);
                    radio.setMajor(result.beacon.major);
                    radio.setMinor(result.beacon.minor);
                    radio.setAddress(result.beacon.uuid);
                    node.add(radio);
                    dirty = true;
                } else {
                    Constants.log.warn("IASensor", "failed to convert iBeacon address to EUI-48, skipping", new Object[0]);
                }
            }
        } else if (result.serviceData != null) {
            for (Map.Entry<ParcelUuid, byte[]> entry : ((Map<ParcelUuid, byte[]>) result.serviceData).entrySet()) {
                final ParcelUuid id = entry.getKey();
                final byte[] data = entry.getValue();
                // With BLE scanning disabled, every entry is skipped, so no BLE radio is produced.
                if (beaconConfig != null && !beaconConfig.getUseBleScanning()) {
                    continue;
                }
                // Dropping empty payloads also guarantees that data[0] exists for the Eddystone
                // check below.
                if (data == null || data.length == 0) {
                    continue;
                }
                if (bleServiceFilters != null) {
                    final BeaconScanConfig.BLEServiceFilter filter = bleServiceFilters.get(id);
                    if (filter != null) {
                        // Types are compared by swigValue. UNKNOWN drops the entry and
                        // PASS_EVERYTHING keeps it. EDDYSTONE_UID_ONLY keeps it only when the
                        // first byte is 0, and any other type drops it.
                        final int type = filter.getType().swigValue();

                        if (type != BeaconScanConfig.BLEFilter.UNKNOWN.swigValue()) {
                            if (type != BeaconScanConfig.BLEFilter.PASS_EVERYTHING.swigValue()) {
                                if (type == BeaconScanConfig.BLEFilter.EDDYSTONE_UID_ONLY.swigValue()) {
                                    // if not UID, skip
                                    if ((data[0] & 0xff) != 0) {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                // A failed conversion skips only this entry, and the warning is logged once per
                // entry.
                final long address = MacAddress.toEui48(result.address);
                if (address == -1) {
                    Constants.log.warn("IASensor", "failed to convert BLE address to EUI-48, skipping", new Object[0]);
                    continue;
                }
                final int power = Math.abs(result.rssi);
                final long dt = (result.timestamp - lastScanTime * 1000);
                final int deltaSeconds = (int) (dt / 1000);
                Radio radio = new Radio();
                radio.setType(Radio.Type.BLE);
                radio.setHwAddress(address);
                radio.setRawServiceData(alrirex.buildByteArray(data));
                IntList rssi = new IntList();
                IntList off = new IntList();
                rssi.add(power);
                off.add(deltaSeconds);
                radio.setRssi(rssi);
                radio.setOffsets(off);
                // The BLE radio is identified by its service UUID, while the iBeacon radio uses
                // the beacon's uuid.
                radio.setAddress(id.toString());
                node.add(radio);
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public void handleEvent(ScanBatch event, EventListener listener) {
        // An invalid batch skips radio building but still reaches super.handleEvent below.
        if (event.isValid()) {
            List<ScanResult> results = event.isValid() ? (List<ScanResult>) event.data : null;
            RadioNode node = null;
            if (results != null) {
                // This is set before the loop because addScanResult computes every offset from it.
                lastScanTime = SystemClock.elapsedRealtime();
                node = new RadioNode();
                boolean dirty = false;
                for (ScanResult result : results) {
                    if (result != null) {
                        dirty |= addScanResult(result, node);
                    }
                }
                // A node with no usable radios is discarded, so nothing is dispatched for this
                // batch.
                if (!dirty) {
                    node = null;
                }
            }
            if (node != null) {
                SdkCore sdk = this.getSdk();
                sdk.dispatch(new ResultEvent(sdk, node), true);
            }
        }
        // The base class hands the event to listener.handle, whether or not a node was dispatched.
        super.handleEvent(event, listener);
    }
}
