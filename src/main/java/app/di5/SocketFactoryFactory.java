package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import http.SocketFactoryConfig;

import javax.net.SocketFactory;

/**
 * Provides the SocketFactory that AppModule builds from SocketFactoryConfig.
 */
public final class SocketFactoryFactory implements Factory<SocketFactory> {
    private final Provider<SocketFactoryConfig> configProvider;

    private final AppModule module;

    public SocketFactoryFactory(AppModule module, Provider<SocketFactoryConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public SocketFactory get() {
        return provideSocketFactory(this.module, this.configProvider.get());
    }

    public static SocketFactoryFactory create(AppModule module, Provider<SocketFactoryConfig> configProvider) {
        return new SocketFactoryFactory(module, configProvider);
    }

    /**
     * Rejects a null factory, so a config without a factory fails when the binding is resolved.
     */
    public static SocketFactory provideSocketFactory(AppModule instance, SocketFactoryConfig config) {
        return Preconditions.checkNotNullFromProvides(instance.bindSocketFactory(config));
    }
}
