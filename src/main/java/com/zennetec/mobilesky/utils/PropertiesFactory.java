package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import ew.e_2;
import ew.k_2;

import vx.b;

/**
 * Factory that builds a new DocumentItemMapper on every get call. It is never cached.
 */
public final class PropertiesFactory implements e_2<DocumentItemMapper> {
    private final k_2<ServerPropertiesStore> provider;

    public PropertiesFactory(k_2<ServerPropertiesStore> provider) {
        this.provider = provider;
    }

    public static PropertiesFactory create(k_2<ServerPropertiesStore> provider) {
        return new PropertiesFactory(provider);
    }

    /**
     * Takes a vx.b, while the field is a k_2. The call in get relies on k_2 being usable as a
     * vx.b.
     */
    public static DocumentItemMapper newInstance(b<ServerPropertiesStore> provider) {
        return new DocumentItemMapper(provider);
    }

    @Override
    public DocumentItemMapper get() {
        return newInstance(this.provider);
    }
}
