package com.zennetec.mobilesky.utils;

import android.content.Context;

import ew.e_2;
import ew.k_2;

/**
 * Despite its name, this factory produces GalleryPickerOption instances, and a new one is built on
 * every get().
 */
public final class ScreenHandlerFactory implements e_2<GalleryPickerOption> {
    private final k_2<Context> contextProvider;

    private final k_2<IntentFactory> intentFactoryProvider;

    public ScreenHandlerFactory(k_2<Context> contextProvider,
            k_2<IntentFactory> intentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ScreenHandlerFactory create(k_2<Context> contextProvider,
            k_2<IntentFactory> intentFactoryProvider) {
        return new ScreenHandlerFactory(contextProvider, intentFactoryProvider);
    }

    /**
     * Direct construction path for callers that already have a Context and an IntentFactory.
     */
    public static GalleryPickerOption newInstance(Context context, IntentFactory intentFactory) {
        return new GalleryPickerOption(context, intentFactory);
    }

    @Override
    public GalleryPickerOption get() {
        return newInstance(contextProvider.get(), intentFactoryProvider.get());
    }
}
