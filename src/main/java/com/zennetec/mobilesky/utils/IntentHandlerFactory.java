package com.zennetec.mobilesky.utils;

import app.attachment.di.AttachmentUploader;
import ew.e_2;
import ew.k_2;

/**
 * Provider-backed factory. Each get() pulls fresh dependencies and builds a new IntentHandler, so
 * nothing is cached between calls.
 */
public final class IntentHandlerFactory implements e_2<IntentHandler> {
    private final k_2<IntentFactory> intentFactoryProvider;

    private final k_2<AttachmentUploader> dependencyProvider;

    public IntentHandlerFactory(k_2<IntentFactory> intentFactoryProvider,
            k_2<AttachmentUploader> dependencyProvider) {
        this.intentFactoryProvider = intentFactoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static IntentHandlerFactory create(k_2<IntentFactory> intentFactoryProvider,
            k_2<AttachmentUploader> dependencyProvider) {
        return new IntentHandlerFactory(intentFactoryProvider, dependencyProvider);
    }

    /**
     * The static path lets callers that already hold the dependencies build a handler without
     * going through providers.
     */
    public static IntentHandler newInstance(IntentFactory intentFactory,
            AttachmentUploader dependencyProvider) {
        return new IntentHandler(intentFactory, dependencyProvider);
    }

    @Override
    public IntentHandler get() {
        return newInstance(intentFactoryProvider.get(), dependencyProvider.get());
    }
}
