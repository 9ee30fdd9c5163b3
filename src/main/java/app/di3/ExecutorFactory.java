/*
 * Provides the Executor returned by AppModule.provideExecutor. The module is its only dependency,
 * so get() needs no provider lookups.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory<Executor> {
    private final AppModule module;

    public ExecutorFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static ExecutorFactory create(AppModule appModule) {
        return new ExecutorFactory(appModule);
    }

    public static Executor provideExecutor(AppModule appModule) {
        // Rejects a null executor with a NullPointerException before it can reach any injection
        // site.
        return Preconditions.checkNotNullFromProvides(appModule.provideExecutor());
    }

    @Override
    public Executor get() {
        return provideExecutor(this.module);
    }
}
