/*
 * Sets the LanguageResolver field of an already built AppPreferenceManager, as the injection step
 * that follows construction.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.analytics.LanguageResolver;

import dagger.MembersInjector;
public final class AppPreferencesInjector {

    public static void injectAnalytics(AppPreferenceManager instance, LanguageResolver analytics) {
        instance.analytics = analytics;
    }

}
