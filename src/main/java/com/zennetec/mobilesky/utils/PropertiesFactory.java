package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory that builds a new DocumentItemMapper on every get call. It is never cached.
 */
public final class PropertiesFactory implements Factory<DocumentItemMapper> {
    private final Provider<ServerPropertiesStore> provider;

    public PropertiesFactory(Provider<ServerPropertiesStore> provider) {
        this.provider = provider;
    }

    public static PropertiesFactory create(Provider<ServerPropertiesStore> provider) {
        return new PropertiesFactory(provider);
    }

    /**
     * Takes a vx.b, while the field is a Provider. The call in get relies on Provider being usable as a
     * vx.b.
     */
    public static DocumentItemMapper newInstance(javax.inject.Provider<ServerPropertiesStore> provider) {
        return new DocumentItemMapper(provider);
    }

    @Override
    public DocumentItemMapper get() {
        return newInstance(this.provider);
    }
}
