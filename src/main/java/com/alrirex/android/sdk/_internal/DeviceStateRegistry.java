/*
 * Each state broadcast is read into a field of the registry, and a report method turns those field
 * values into an EventUnion pushed to the core under its Type. The report methods are public, so
 * the initial state can be sent from the same fields. Airplane, screen and power-save changes are
 * pushed straight from the receiver, Bluetooth changes only update BluetoothSupport.info, and app
 * focus arrives through the tracker listener. The last reported app state is static, so every
 * registry shares it.
 */
package com.alrirex.android.sdk._internal;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import com.alrirex.android.sdk._internal.nativesdk.BatteryStatus;
import com.alrirex.android.sdk._internal.nativesdk.EventUnion;
import com.alrirex.android.sdk._internal.nativesdk.PlatformLocationStatus;
import com.alrirex.android.sdk._internal.nativesdk.Type;

/**
 * Keeps the device state the SDK positions with (WiFi, network, location providers, airplane and
 * power-save mode, screen, battery, app focus) and tells the SDK core each change. SdkStartTask
 * registers the receiver and callbacks and reports the initial state.
 */
public class DeviceStateRegistry {

    /** Hears the app's activities and memory state and the app focus tracker. */
    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks,
            ComponentCallbacks2, AppFocusTracker.Listener {

        /**
         * Only this method acts; every activity and memory callback below is empty. The state
         * report is skipped when it repeats the last one, but the focus event is pushed every
         * time, true only on RESUME, so PAUSE, STOP and every other step mean unfocused.
         */
        @Override
        public void onAppStateChanged(AppFocusTracker.State state) {
            reportAppState(callbacks, state, false);
            EventUnion focus = new EventUnion();
            focus.setApplicationFocus(state == AppFocusTracker.State.RESUME);
            callbacks.pushEvent(Type.ApplicationFocus, focus);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }
    }

    /** Follows the broadcasts SdkStartTask registers it for and reports each change. */
    public final class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (action == null) {
                return;
            }
            switch (action) {
                // Either WiFi action re-reads both the enabled flag and the scan status, so each
                // one refreshes the whole WiFi report.
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    wifiEnabled = wifiManager.isWifiEnabled();
                    wifiStatus = WifiStatus.query(wifiManager);
                    reportWifiState();
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    reportConnectivity();
                    break;
                case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                    // Read from the system settings: any nonzero value means on, and a missing
                    // setting counts as off.
                    airplaneMode = Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
                    EventUnion airplane = new EventUnion();
                    airplane.setAirplaneMode(airplaneMode);
                    callbacks.pushEvent(Type.AirplaneMode, airplane);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // The providers are queried by name on each change rather than taken from the
                    // broadcast.
                    networkProviderEnabled = locationManager.isProviderEnabled("network");
                    gpsProviderEnabled = locationManager.isProviderEnabled("gps");
                    reportLocationProviders();
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only refreshes the shared Bluetooth flag; no event is pushed.
                    BluetoothSupport.readState(context);
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    // The extras of this broadcast are not used; reportBatteryStatus reads the
                    // sticky battery intent again.
                    reportBatteryStatus(callbacks, context);
                    break;
                case Intent.ACTION_SCREEN_ON:
                case Intent.ACTION_SCREEN_OFF:
                    // SCREEN_ON gives true and SCREEN_OFF gives false.
                    screenOn = Intent.ACTION_SCREEN_ON.equals(action);
                    EventUnion screen = new EventUnion();
                    screen.setScreenStatus(screenOn);
                    callbacks.pushEvent(Type.ScreenStatus, screen);
                    break;
                case PowerManager.ACTION_POWER_SAVE_MODE_CHANGED:
                    EventUnion powerSave = new EventUnion();
                    // Read from PowerManager when the broadcast arrives, not from the intent.
                    powerSave.setPowerSaveMode(((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode());
                    callbacks.pushEvent(Type.PowerSaveMode, powerSave);
                    break;
                default:
                    break;
            }
        }
    }

    public final Application application;
    public final SdkCore callbacks;
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    public final LocationManager locationManager;
    /**
     * Both listeners are inner classes, so they write this registry's fields and push to its core.
     */
    public final StateReceiver receiver = new StateReceiver();
    public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    /**
     * The last values read from the system; the report methods send these rather than reading
     * again.
     */
    public boolean wifiEnabled;
    public WifiStatus wifiStatus;
    public NetworkInfo activeNetworkInfo;
    public boolean airplaneMode;
    public boolean networkProviderEnabled;
    public boolean gpsProviderEnabled;
    public boolean screenOn;

    /** The app state last reported, so a repeat is only sent when forced. */
    public static AppFocusTracker.State reportedAppState;

    public DeviceStateRegistry(Application application, SdkCore callbacks) {
        this.application = application;
        this.callbacks = callbacks;
        // The services come from the application context, which lives as long as the app.
        Context context = application.getApplicationContext();
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Sets BluetoothSupport.info.supported once here; enabled is refreshed only by the
        // Bluetooth broadcast.
        BluetoothSupport.detect(context);
    }

    public void reportWifiState() {
        EventUnion wifi = new EventUnion();
        // WiFi counts as available when the radio is on or, with it off, when wifiStatus reports
        // scanning available; a null wifiStatus counts as no scanning.
        wifi.setWifiAvailable(wifiEnabled || (wifiStatus != null && wifiStatus.scanAvailable()));
        callbacks.pushEvent(Type.WifiStatus, wifi);
    }

    public void reportConnectivity() {
        EventUnion network = new EventUnion();
        // A null active network, as when none is up, is reported as disconnected.
        network.setNetworkConnected(activeNetworkInfo != null && activeNetworkInfo.isConnected());
        callbacks.pushEvent(Type.NetworkStatus, network);
    }

    public void reportLocationProviders() {
        PlatformLocationStatus status = new PlatformLocationStatus();
        PlatformLocationStatus.Status networkStatus = new PlatformLocationStatus.Status();
        networkStatus.setAvailable(networkProviderEnabled);
        PlatformLocationStatus.Status gpsStatus = new PlatformLocationStatus.Status();
        gpsStatus.setAvailable(gpsProviderEnabled);
        status.setNetworkStatus(networkStatus);
        status.setGpsStatus(gpsStatus);
        // Available when either provider is: network on with GPS off gives true overall while the
        // GPS status stays false.
        status.setAvailable(networkProviderEnabled || gpsProviderEnabled);
        EventUnion location = new EventUnion();
        location.setLocationStatus(status);
        callbacks.pushEvent(Type.LocationStatus, location);
    }

    /** Reads the sticky battery broadcast: charge percentage and whether it is plugged in. */
    public static void reportBatteryStatus(SdkCore callbacks, Context context) {
        // A null receiver only returns the last sticky battery broadcast; nothing is registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        BatteryStatus status = new BatteryStatus();
        if (battery == null) {
            // With no sticky broadcast the percentage is left unset.
            status.setState(BatteryStatus.State.UNKNOWN);
        } else {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level and scale default to -1, so missing extras or a zero scale leave the
            // percentage unset; integer division truncates, e.g. level 7 of scale 8 gives 87.
            if (level >= 0 && scale > 0) {
                status.setPercentage(level * 100 / scale);
            }
            int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // Any nonzero plug type counts as plugged.
            status.setState(plugged != 0 ? BatteryStatus.State.PLUGGED : BatteryStatus.State.UNPLUGGED);
        }
        EventUnion event = new EventUnion();
        event.setBatteryStatus(status);
        callbacks.pushEvent(Type.BatteryStatus, event);
    }

    /** Reports the app state when it changed since the last report, or always when forced. */
    public static void reportAppState(SdkCore callbacks, AppFocusTracker.State state, boolean force) {
        // Only unforced repeats are dropped; a forced call resends and still records the state as
        // the last reported.
        if (!force && state == reportedAppState) {
            return;
        }
        reportedAppState = state;
        EventUnion event = new EventUnion();
        // The core gets the enum ordinal, e.g. RESUME is 3 and DESTROY is 6.
        event.setApplicationState(state.ordinal());
        callbacks.pushEvent(Type.ApplicationState, event);
    }
}
