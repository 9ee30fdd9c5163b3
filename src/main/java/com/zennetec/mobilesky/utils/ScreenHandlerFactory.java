/*
 * Supplies GalleryPickerOption objects through dependency injection: get() pulls a Context and an
 * IntentFactory from the providers on each call and builds a new GalleryPickerOption through
 * newInstance. create wraps the constructor for callers that hold providers, and newInstance
 * serves callers that already have both dependencies.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenHandlerFactory implements Factory<GalleryPickerOption> {
    private final Provider<Context> contextProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ScreenHandlerFactory(Provider<Context> contextProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ScreenHandlerFactory create(Provider<Context> contextProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ScreenHandlerFactory(contextProvider, intentFactoryProvider);
    }

    public static GalleryPickerOption newInstance(Context context, IntentFactory intentFactory) {
        return new GalleryPickerOption(context, intentFactory);
    }

    @Override
    public GalleryPickerOption get() {
        return newInstance(contextProvider.get(), intentFactoryProvider.get());
    }
}
