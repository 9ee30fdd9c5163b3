package com.alrirex.android.sdk._internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth LE on this device: whether it is there at all (supported) and whether it is on.
 */
public final class BluetoothSupport {
    public boolean supported;
    public volatile boolean enabled;

    public static final BluetoothSupport info = new BluetoothSupport();

    private BluetoothSupport() {
    }

    /** Finds out whether the device has Bluetooth LE. */
    public static void detect(Context context) {
        info.supported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Reads whether the adapter is on. */
    public static void readState(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        info.enabled = adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON;
    }
}
