package app.redirections;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import cw.b;

import app.model.ThemeColors;

/**
 * Assigns the fragment's package-private injected fields directly, so those fields must stay
 * visible within this package.
 */
public final class RedirectionsFragmentInjector implements b<RedirectionsFragment> {
    public static void injectAnalyticsProvider(RedirectionsFragment redirectionsFragment,
            vx.b<AppseeAnalyticsTracker> analyticsProvider) {
        redirectionsFragment.analyticsProvider = analyticsProvider;
    }

    public static void injectThemeData(RedirectionsFragment redirectionsFragment,
            LiveData<ThemeColors> themeData) {
        redirectionsFragment.themeData = themeData;
    }
}
