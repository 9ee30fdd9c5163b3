/*
 * Builds ContextHandler objects for dependency injection: get() asks both providers for a Context
 * and an IntentFactory on every call and passes them to newInstance, which calls the
 * ContextHandler constructor directly. The static create method builds the same factory as the
 * public constructor.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextHandlerFactory implements Factory<ContextHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ContextHandlerFactory(Provider<Context> contextProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ContextHandlerFactory create(Provider<Context> contextProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ContextHandlerFactory(contextProvider, intentFactoryProvider);
    }

    public static ContextHandler newInstance(Context context, IntentFactory intentFactory) {
        return new ContextHandler(context, intentFactory);
    }

    @Override
    public ContextHandler get() {
        // Each call asks the providers again, so whether handlers share a Context depends on how
        // those providers are scoped.
        return newInstance(contextProvider.get(), intentFactoryProvider.get());
    }
}
