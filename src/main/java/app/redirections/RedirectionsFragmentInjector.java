/*
 * Sets the fragment's two injected fields directly, which works because both fields are
 * package-private and this class is in the same package. Each call replaces any earlier value.
 */
package app.redirections;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import app.model.ThemeColors;

public final class RedirectionsFragmentInjector {
    public static void injectAnalyticsProvider(RedirectionsFragment redirectionsFragment,
            javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider) {
        redirectionsFragment.analyticsProvider = analyticsProvider;
    }

    public static void injectThemeData(RedirectionsFragment redirectionsFragment,
            LiveData<ThemeColors> themeData) {
        redirectionsFragment.themeData = themeData;
    }
}
