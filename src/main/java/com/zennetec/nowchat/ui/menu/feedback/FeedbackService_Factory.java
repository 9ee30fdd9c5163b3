/*
 * Creates FeedbackService objects from a platform service provider and a coroutine dispatcher
 * provider. get resolves both and passes them to newInstance, which calls the FeedbackService
 * constructor with the platform service first and the dispatcher second.
 */
package com.zennetec.nowchat.ui.menu.feedback;

import com.zennetec.nowchat.network.PlatformService;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeedbackService_Factory implements Factory<FeedbackService> {
    private final Provider<PlatformService> platformServiceProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public FeedbackService_Factory(Provider<PlatformService> platformServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.platformServiceProvider = platformServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Wraps the two javax.inject providers as Dagger providers; the other overload stores them
     * unchanged.
     */
    public static FeedbackService_Factory create(javax.inject.Provider<PlatformService> platformServiceProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
        return new FeedbackService_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(dispatcherProvider));
    }

    public static FeedbackService_Factory create(Provider<PlatformService> platformServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new FeedbackService_Factory(platformServiceProvider, dispatcherProvider);
    }

    public static FeedbackService newInstance(PlatformService platformService, CoroutineDispatcher coroutineDispatcher) {
        return new FeedbackService(platformService, coroutineDispatcher);
    }

    @Override
    public FeedbackService get() {
        // Resolves the platform service before the dispatcher and builds a new FeedbackService on
        // every call.
        return newInstance(this.platformServiceProvider.get(), this.dispatcherProvider.get());
    }
}
