/*
 * Builds AppPreferenceManager instances for Dagger in two steps: it constructs each one with the
 * SharedPreferenceProvider, then sets its LanguageResolver field. Each get call makes a new
 * instance from fresh provider values.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.analytics.LanguageResolver;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferenceManager> {
    private final Provider<SharedPreferenceProvider> storageProvider;

    private final Provider<LanguageResolver> analyticsProvider;

    public AppPreferencesFactory(Provider<SharedPreferenceProvider> storageProvider,
            Provider<LanguageResolver> analyticsProvider) {
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AppPreferencesFactory create(
            Provider<SharedPreferenceProvider> storageProvider,
            Provider<LanguageResolver> analyticsProvider) {
        return new AppPreferencesFactory(storageProvider, analyticsProvider);
    }

    public static AppPreferenceManager newInstance(SharedPreferenceProvider preferenceProvider) {
        return new AppPreferenceManager(preferenceProvider);
    }

    @Override
    public AppPreferenceManager get() {
        // Both construction and field injection must finish before the instance is returned,
        // because getLanguage reads the analytics field. Skipping the second call would leave that
        // field null.
        AppPreferenceManager instance = newInstance(storageProvider.get());
        AppPreferencesInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }
}
