/*
 * Supplies a Context by passing the Application from its provider to the chat service module and
 * requiring the returned value to be non-null.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatServiceModule_ProvidesContextFactory implements Factory<Context> {

    /**
     * Set once in the constructor and resolved on each get(), so the factory itself holds no
     * Context.
     */
    private final Provider<Application> applicationProvider;

    public ChatServiceModule_ProvidesContextFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        return providesContext(applicationProvider.get());
    }

    public static ChatServiceModule_ProvidesContextFactory create(
            javax.inject.Provider<Application> applicationProvider) {
        return new ChatServiceModule_ProvidesContextFactory(Providers.asDaggerProvider(applicationProvider));
    }

    public static ChatServiceModule_ProvidesContextFactory create(
            Provider<Application> applicationProvider) {
        return new ChatServiceModule_ProvidesContextFactory(applicationProvider);
    }

    public static Context providesContext(Application application) {
        // checkNotNull throws NullPointerException when the module yields null, so a null Context
        // fails here rather than being injected.
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.providesContext(application));
    }
}
