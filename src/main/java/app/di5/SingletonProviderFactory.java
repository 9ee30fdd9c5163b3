package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory shared through a lazily created holder singleton.
 */
public final class SingletonProviderFactory
        implements Factory<qw.w_2> {

    public static SingletonProviderFactory create() {
        return SingletonProviderFactory.InstanceHolder.INSTANCE;
    }

    /**
     * Delegates to ox.a_2.d() through AppModule2 and rejects a null result.
     */
    public static qw.w_2 provideNetworkConfig() {
        return Preconditions.checkNotNullFromProvides(
                AppModule2.provideNetworkConfig()
        );
    }

    @Override
    public qw.w_2 get() {
        return provideNetworkConfig();
    }

    private static final class InstanceHolder {
        static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();
    }
}
