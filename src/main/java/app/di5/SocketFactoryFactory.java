/*
 * Each get() pulls an AppSocketFactory from its provider and calls bindSocketFactory on the held
 * AppModule through the static provideSocketFactory.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.web.AppSocketFactory;

import javax.net.SocketFactory;

/**
 * Provides the SocketFactory that AppModule builds from AppSocketFactory.
 */
public final class SocketFactoryFactory implements Factory<SocketFactory> {
    private final Provider<AppSocketFactory> configProvider;

    private final AppModule module;

    /**
     * Parameters come module first, then provider, opposite to the field declaration order.
     */
    public SocketFactoryFactory(AppModule module, Provider<AppSocketFactory> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public SocketFactory get() {
        return provideSocketFactory(this.module, this.configProvider.get());
    }

    public static SocketFactoryFactory create(AppModule module, Provider<AppSocketFactory> configProvider) {
        return new SocketFactoryFactory(module, configProvider);
    }

    /**
     * A null from bindSocketFactory throws NullPointerException, so only a non-null SocketFactory
     * is returned.
     */
    public static SocketFactory provideSocketFactory(AppModule instance, AppSocketFactory config) {
        return Preconditions.checkNotNullFromProvides(instance.bindSocketFactory(config));
    }
}
