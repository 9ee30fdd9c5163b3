package com.zennetec.mobilesky.utils;

import ew.e_2;
import ew.k_2;
import app.model.ThemeColorsLiveData;

/**
 * Despite its name, this factory produces ActionLoaderManager instances. A new one is created per
 * get().
 */
public final class StorageProviderFactory implements e_2<ActionLoaderManager> {
    private final k_2<ThemeColorsLiveData> provider;

    public StorageProviderFactory(k_2<ThemeColorsLiveData> provider) {
        this.provider = provider;
    }

    public static StorageProviderFactory create(k_2<ThemeColorsLiveData> provider) {
        return new StorageProviderFactory(provider);
    }

    /**
     * Builds an ActionLoaderManager directly when the theme colors are already available.
     */
    public static ActionLoaderManager newInstance(ThemeColorsLiveData themeColorsLiveData) {
        return new ActionLoaderManager(themeColorsLiveData);
    }

    @Override
    public ActionLoaderManager get() {
        return newInstance(provider.get());
    }
}
