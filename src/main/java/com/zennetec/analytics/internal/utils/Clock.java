package com.zennetec.analytics.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.zennetec.analytics.Dimension;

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

    private static DisplayCache displayCache;

    /** The shared cache of the default display's orientation and sizes. */
    public static synchronized DisplayCache instance() {
        if (displayCache == null) {
            displayCache = new DisplayCache();
        }
        return displayCache;
    }

    /** Whether the display metrics have been read (see DensityInitializer). */
    public static boolean isReady() {
        return densityDpi > 0;
    }

    /** The default display of the application. */
    public static Display defaultDisplay() {
        WindowManager windowManager = (WindowManager) AppContextHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /** The orientation of the display the activity shows on. */
    public static DisplayInfo displayInfo(Activity activity) {
        return readDisplayInfo(activity.getWindowManager().getDefaultDisplay());
    }

    /** The display's orientation, from its rotation and whether it is naturally portrait. */
    public static DisplayInfo readDisplayInfo(Display display) {
        if (display == null) {
            return DisplayInfo.UNDEFINED;
        }
        int rotation = display.getRotation();
        Point size = new Point();
        display.getRealSize(size);
        boolean upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        boolean naturalPortrait = upright ? size.y >= size.x : size.x >= size.y;
        switch (rotation) {
            case Surface.ROTATION_0:
                return naturalPortrait ? DisplayInfo.PORTRAIT : DisplayInfo.LANDSCAPE;
            case Surface.ROTATION_90:
                return naturalPortrait ? DisplayInfo.LANDSCAPE : DisplayInfo.REVERSE_PORTRAIT;
            case Surface.ROTATION_180:
                return naturalPortrait ? DisplayInfo.REVERSE_PORTRAIT : DisplayInfo.REVERSE_LANDSCAPE;
            case Surface.ROTATION_270:
                return naturalPortrait ? DisplayInfo.REVERSE_LANDSCAPE : DisplayInfo.PORTRAIT;
            default:
                return DisplayInfo.UNDEFINED;
        }
    }

    public static boolean isPortraitInfo(DisplayInfo info) {
        return info != null && info.isPortrait();
    }

    /** Sets the target to the display's full size, the longer side as the height when portrait. */
    public static void fillDimension(Dimension target, Display display, boolean portrait) {
        Point size = new Point();
        display.getRealSize(size);
        int shorter = Math.min(size.x, size.y);
        int longer = Math.max(size.x, size.y);
        if (portrait) {
            target.set(shorter, longer);
        } else {
            target.set(longer, shorter);
        }
    }

    /** Sets targets[0] to the size available to the application and targets[1] to the full size. */
    public static void fillDimensions(Dimension[] targets, Display display, DisplayInfo info) {
        Point size = new Point();
        display.getSize(size);
        targets[0].set(size.x, size.y);
        fillDimension(targets[1], display, isPortraitInfo(info));
    }
}
