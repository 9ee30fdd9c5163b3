/*
 * Supplies IntentHandler objects to dependency injection: get() reads an IntentFactory and an
 * AttachmentRepository from its two providers and hands them to newInstance, which calls the
 * IntentHandler constructor directly. create is an alternative to the public constructor, and
 * newInstance can be called on its own when both dependencies are already at hand.
 */
package com.zennetec.mobilesky.utils;

import app.attachment.di.AttachmentRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntentHandlerFactory implements Factory<IntentHandler> {
    private final Provider<IntentFactory> intentFactoryProvider;

    /**
     * Supplies the AttachmentRepository passed as the handler's second constructor argument.
     */
    private final Provider<AttachmentRepository> dependencyProvider;

    public IntentHandlerFactory(Provider<IntentFactory> intentFactoryProvider,
            Provider<AttachmentRepository> dependencyProvider) {
        this.intentFactoryProvider = intentFactoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static IntentHandlerFactory create(Provider<IntentFactory> intentFactoryProvider,
            Provider<AttachmentRepository> dependencyProvider) {
        return new IntentHandlerFactory(intentFactoryProvider, dependencyProvider);
    }

    public static IntentHandler newInstance(IntentFactory intentFactory,
            AttachmentRepository dependencyProvider) {
        return new IntentHandler(intentFactory, dependencyProvider);
    }

    @Override
    public IntentHandler get() {
        return newInstance(intentFactoryProvider.get(), dependencyProvider.get());
    }
}
