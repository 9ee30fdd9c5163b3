/*
 * Static setters that assign three dependencies into fields of a CustomMapFragment2. Each is
 * independent of the others and not checked for null.
 */
package custommap2;

import androidx.lifecycle.LiveData;

import mapping.CustomMapPerformanceTracker;
import app.model.ThemeColors;

import app.tabs.TabVisibilityHandler;

public final class ListMembersInjector {
    public static void injectTabVisibilityHandler(
            CustomMapFragment2 instance, TabVisibilityHandler tabVisibilityHandler) {
        // The handler lands in the field customMapFragmentLifecycleEventHandler, whose name
        // differs from the method's.
        instance.customMapFragmentLifecycleEventHandler = tabVisibilityHandler;
    }

    public static void injectCustomMapPerformanceTracker(
            CustomMapFragment2 instance, CustomMapPerformanceTracker customMapPerformanceTracker) {
        instance.customMapPerformanceTracker = customMapPerformanceTracker;
    }

    public static void injectThemeColorsLiveData(
            CustomMapFragment2 instance, LiveData<ThemeColors> themeColorsLiveData) {
        instance.themeColorsLiveData = themeColorsLiveData;
    }
}
