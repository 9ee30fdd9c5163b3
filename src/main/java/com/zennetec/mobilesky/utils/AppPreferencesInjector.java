package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.analytics.LanguageResolver;

import cw.b;

/**
 * Member injector that sets AppPreferenceManager.analytics; AppPreferencesFactory calls it right
 * after construction.
 */
public final class AppPreferencesInjector
        implements b<AppPreferenceManager> {

    public static void injectAnalytics(AppPreferenceManager instance, LanguageResolver analytics) {
        instance.analytics = analytics;
    }

}
