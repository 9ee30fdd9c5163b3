package com.zennetec.mobilesky.utils;

import android.content.Context;

import ew.e_2;
import ew.k_2;

/**
 * Builds a new ContextHandler on every get(), pulling the current Context and IntentFactory from
 * their providers.
 */
public final class ContextHandlerFactory implements e_2<ContextHandler> {
    private final k_2<Context> contextProvider;

    private final k_2<IntentFactory> intentFactoryProvider;

    public ContextHandlerFactory(k_2<Context> contextProvider,
            k_2<IntentFactory> intentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ContextHandlerFactory create(k_2<Context> contextProvider,
            k_2<IntentFactory> intentFactoryProvider) {
        return new ContextHandlerFactory(contextProvider, intentFactoryProvider);
    }

    /**
     * Lets callers that already hold the dependencies construct a handler without providers.
     */
    public static ContextHandler newInstance(Context context, IntentFactory intentFactory) {
        return new ContextHandler(context, intentFactory);
    }

    @Override
    public ContextHandler get() {
        return newInstance(contextProvider.get(), intentFactoryProvider.get());
    }
}
