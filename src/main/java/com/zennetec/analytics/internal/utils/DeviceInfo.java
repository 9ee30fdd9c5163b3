package com.zennetec.analytics.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.util.Locale;

/**
 * What the analytics payload says about the device: screen density and display, locale, network
 * kind, OS version, model and the app's version code.
 */
public final class DeviceInfo {

    /** The kind of network the device is on; its ordinal goes into the payload. */
    public enum NetworkType {
        NONE,
        WIFI,
        CELLULAR,
        ETHERNET,
        OTHER
    }

    private DeviceInfo() {
    }

    public static float getDensity() {
        return Clock.density;
    }

    public static DisplayCache getDisplayInfo() {
        return Clock.instance();
    }

    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** NONE without a context, a connectivity service or an active network. */
    public static NetworkType getNetworkType() {
        Context context = AppContextHolder.getContext();
        if (context == null) return NetworkType.NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return NetworkType.NONE;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) return NetworkType.NONE;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.WIFI;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.CELLULAR;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkType.ETHERNET;
        return NetworkType.OTHER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static long getAppVersionCode() throws PackageManager.NameNotFoundException {
        return Clock.getVersionCode();
    }
}
