/*
 * Starts the SDK once and then wires it to device state. run builds the native SDK through
 * SdkFactory, blocks on the future for it, marks the service started, and installs its logger as
 * the global LogProvider instance before starting it. It then registers the registry's broadcast
 * receiver and lifecycle callbacks. Next it reads the current radio, network, location and screen
 * state into the registry. Finally it pushes one initial event for each, so the SDK has a full
 * picture before any broadcast arrives.
 */
package com.alrirex.android.sdk._internal;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Display;

import com.alrirex.android.sdk._internal.nativesdk.EventUnion;
import com.alrirex.android.sdk._internal.nativesdk.SdkFactory;
import com.alrirex.android.sdk._internal.nativesdk.Type;

public final class SdkStartTask implements Runnable {

    public final SdkCore service;

    public SdkStartTask(SdkCore service) {
        this.service = service;
    }

    @Override
    public void run() {
        // A second run throws. started is set only after the SDK future resolves, so a run that
        // fails in build or get leaves started false.
        if (service.started) {
            throw new IllegalStateException("Cannot start SDK twice!");
        }

        service.sdkFuture = SdkFactory.build(new SdkCore.Builder(service));
        service.sdk = service.sdkFuture.get();
        service.started = true;

        // Installed before sdk.start so any logging during start goes through this service's
        // logger.
        LogProvider.instance = service.logger;
        service.sdk.start();

        // Listen to system state changes.
        DeviceStateRegistry registry = service.registry;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.AIRPLANE_MODE");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        // The Bluetooth state action is added, and that state is later read, only when
        // BluetoothSupport reports support.
        if (BluetoothSupport.info.supported) {
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        }
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
        // Receivers are registered before the initial state is read, so a change that happens in
        // between still arrives as a broadcast.
        Context applicationContext = registry.application.getApplicationContext();
        applicationContext.registerReceiver(registry.receiver, filter);
        applicationContext.registerComponentCallbacks(registry.lifecycleCallbacks);
        registry.application.registerActivityLifecycleCallbacks(registry.lifecycleCallbacks);
        if (AppFocusTracker.isAvailable()) {
            AppFocusTracker.instance.listener = registry.lifecycleCallbacks;
        }

        // Read the initial state.
        registry.wifiEnabled = registry.wifiManager.isWifiEnabled();
        registry.wifiStatus = WifiStatus.query(registry.wifiManager);
        registry.activeNetworkInfo = registry.connectivityManager.getActiveNetworkInfo();
        // Airplane mode is read from the system setting; a missing value counts as 0, meaning off.
        registry.airplaneMode = Settings.System.getInt(
                applicationContext.getContentResolver(), "airplane_mode_on", 0) != 0;
        if (BluetoothSupport.info.supported) {
            BluetoothSupport.readState(applicationContext);
        }
        registry.networkProviderEnabled = registry.locationManager.isProviderEnabled("network");
        registry.gpsProviderEnabled = registry.locationManager.isProviderEnabled("gps");
        Display[] displays = ((DisplayManager) applicationContext.getSystemService("display")).getDisplays();
        // Only the first display is checked; with no displays, screenOn keeps its previous value.
        if (displays != null && displays.length > 0) {
            registry.screenOn = displays[0].getState() == Display.STATE_ON;
        }

        // Report the initial state.
        EventUnion screenStatus = new EventUnion();
        screenStatus.setScreenStatus(registry.screenOn);
        registry.callbacks.pushEvent(Type.ScreenStatus, screenStatus);
        registry.reportWifiState();
        registry.reportConnectivity();
        registry.reportLocationProviders();
        EventUnion airplaneMode = new EventUnion();
        airplaneMode.setAirplaneMode(registry.airplaneMode);
        registry.callbacks.pushEvent(Type.AirplaneMode, airplaneMode);
        EventUnion powerSaveMode = new EventUnion();
        powerSaveMode.setPowerSaveMode(
                ((PowerManager) applicationContext.getSystemService("power")).isPowerSaveMode());
        registry.callbacks.pushEvent(Type.PowerSaveMode, powerSaveMode);
        DeviceStateRegistry.reportBatteryStatus(registry.callbacks, applicationContext);
        // Without AppFocusTracker, the app state is reported as UNKNOWN. That also gives an
        // application focus of false, since only RESUME counts as focused.
        AppFocusTracker.State appState;
        if (AppFocusTracker.isAvailable()) {
            appState = AppFocusTracker.instance.state;
        } else {
            appState = AppFocusTracker.State.UNKNOWN;
        }
        DeviceStateRegistry.reportAppState(registry.callbacks, appState, true);
        EventUnion applicationFocus = new EventUnion();
        applicationFocus.setApplicationFocus(appState == AppFocusTracker.State.RESUME);
        registry.callbacks.pushEvent(Type.ApplicationFocus, applicationFocus);
    }

}
