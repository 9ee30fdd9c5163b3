/*
 * Supplies the RxJava io Scheduler with no inputs, so one shared factory instance serves every
 * caller.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonProviderFactory
        implements Factory<io.reactivex.rxjava3.core.Scheduler> {

    /**
     * The holder class is initialized only on first access and the JVM does that once, so every
     * call returns the same INSTANCE.
     */
    public static SingletonProviderFactory create() {
        return SingletonProviderFactory.InstanceHolder.INSTANCE;
    }

    /**
     * Delegates to io.reactivex.rxjava3.schedulers.Schedulers.io() through AppModule2 and rejects a null result.
     */
    public static io.reactivex.rxjava3.core.Scheduler provideNetworkConfig() {
        return Preconditions.checkNotNullFromProvides(
                AppModule2.provideNetworkConfig()
        );
    }

    @Override
    public io.reactivex.rxjava3.core.Scheduler get() {
        return provideNetworkConfig();
    }

    private static final class InstanceHolder {
        static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();
    }
}
