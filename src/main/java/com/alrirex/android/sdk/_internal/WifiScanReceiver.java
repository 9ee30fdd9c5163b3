/*
 * Receives Wi-Fi scan result broadcasts on a handler built from the given Looper and hands each
 * batch to a ScanController. start and stop toggle the volatile registered flag while registering
 * or unregistering this receiver on the controller's context. onScanResults ignores results while
 * unregistered. Otherwise it runs them through processResults for this scanId and reports any
 * resulting WifiScan to the controller's listener.
 */
package com.alrirex.android.sdk._internal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * WifiScanReceiver subscribes to the android WifiManager's SCAN_RESULTS_AVAILABLE_ACTION
 * broadcast and passes scan results to the ScanController for processing.
 */
public abstract class WifiScanReceiver extends BroadcastReceiver {

    /**
     * ScanStats holds WiFi scanning statistics for logging.
     */
    public final class ScanStats {
        public float averageFrequency;
        public int timesScanned;

        @Override
        public String toString() {
            return "ScanStats{timesReceived=0, startTime=0, minInterval=0, maxInterval=0, averageFrequency="
                    + averageFrequency +
                    ", timesScanned=" + timesScanned +
                    ", lastReceivedMillis=0, maxResults=0, minResults=0}";
        }
    }

    public final WifiManager wifiManager;
    public final ScanController tracker;
    public final int scanId;
    public final Handler handler;

    public volatile boolean registered;

    public WifiScanReceiver(int scanId, WifiManager wifiManager, ScanController tracker, Looper looper) {
        this.scanId = scanId;
        this.wifiManager = wifiManager;
        this.tracker = tracker;
        this.handler = new Handler(looper);
    }

    public void onScanResults(List<ScanResult> results) {
        // Results that arrive after stop, such as ones already in flight, are dropped here.
        if (!registered) {
            return;
        }
        // A null list becomes an empty one, so processResults always gets a list.
        List<ScanResult> scanResults = results == null ? new ArrayList<ScanResult>(0) : results;
        WifiScan scan = tracker.processResults(scanId, scanResults);
        if (scan != null) {
            tracker.listener.onScan(scanId, scan);
        }
    }

    /**
     * Returns false without registering again when already started, so a second start registers
     * nothing.
     */
    public boolean start(long maxRateMs) {
        if (!registered) {
            registered = true;
            tracker.context.registerReceiver(
                    this,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
                    null /* permission */,
                    handler);
            return true;
        } else {
            return false;
        }

    }

    public boolean stop() {
        if (registered) {
            registered = false;
            tracker.context.unregisterReceiver(this);
            // Clears anything still pending on the handler, so nothing queued runs after
            // unregistering.
            handler.removeCallbacksAndMessages(null);
            return true;

        } else {

            // Stopping twice only logs a warning and returns false.
            LogProvider.instance.warnMessage(Constants.TAG, "%s was already stopped", getClass().getSimpleName());
            return false;
        }
    }
}
