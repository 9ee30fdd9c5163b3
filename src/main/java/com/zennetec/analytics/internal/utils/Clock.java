package com.zennetec.analytics.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Time source of the SDK (wall-clock milliseconds), with the display density and the host
 * application's version and installer that the SDK reports alongside its data.
 */
public final class Clock {

    /** Display density, set once by DensityInitializer. */
    public static float density = 1f;

    /** Display density in dpi, set once by DensityInitializer. */
    public static int densityDpi;

    private Clock() {
    }

    /** Current wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Same as {@link #now()}. */
    public static long currentTimeMillis() {
        return now();
    }

    /** Same as {@link #now()}. */
    public static long nowMillis() {
        return now();
    }

    /** The host application's version name. */
    public static String getVersion() throws PackageManager.NameNotFoundException {
        return packageInfo().versionName;
    }

    /** The host application's version code. */
    public static long getVersionCode() throws PackageManager.NameNotFoundException {
        PackageInfo info = packageInfo();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /** The package that installed the host application, or an empty string when unknown. */
    public static String getInstaller() throws PackageManager.NameNotFoundException {
        Context context = AppContextHolder.getApplication();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        Context context = AppContextHolder.getApplication();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
