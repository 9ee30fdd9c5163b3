/*
 * Provides the main CoroutineDispatcher from the static AppModule.createMainDispatcher. The
 * factory holds no state, so one shared instance is kept in a nested holder class.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
public final class ClientFactory2 implements Factory<CoroutineDispatcher> {

    /**
     * The static field is initialized only when create first touches this class, giving a lazy,
     * thread-safe singleton through JVM class initialization.
     */
    private static final class ClientHolder {
        static final ClientFactory2 instance = new ClientFactory2();
    }

    public static ClientFactory2 create() {
        return ClientHolder.instance;
    }

    public static CoroutineDispatcher provideClient() {
        return Preconditions.checkNotNullFromProvides(AppModule.createMainDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideClient();
    }
}
