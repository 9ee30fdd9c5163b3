/*
 * Produces ActionLoaderManager objects for dependency injection, each built from the
 * ThemeColorsLiveData that the single provider returns at the time get() is called; newInstance
 * does the construction and create wraps the public constructor.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.model.ThemeColorsLiveData;

public final class StorageProviderFactory implements Factory<ActionLoaderManager> {
    private final Provider<ThemeColorsLiveData> provider;

    public StorageProviderFactory(Provider<ThemeColorsLiveData> provider) {
        this.provider = provider;
    }

    public static StorageProviderFactory create(Provider<ThemeColorsLiveData> provider) {
        return new StorageProviderFactory(provider);
    }

    public static ActionLoaderManager newInstance(ThemeColorsLiveData themeColorsLiveData) {
        return new ActionLoaderManager(themeColorsLiveData);
    }

    @Override
    public ActionLoaderManager get() {
        return newInstance(provider.get());
    }
}
