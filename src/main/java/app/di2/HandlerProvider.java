/*
 * Dagger factory that obtains a Handler from ContextModule.provideHandler and rejects a null
 * result.
 */
package app.di2;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerProvider implements Factory<Handler> {

    private final ContextModule module;

    public HandlerProvider(ContextModule module) {
        this.module = module;
    }

    public static HandlerProvider createProvider(ContextModule instance) {
        return new HandlerProvider(instance);
    }

    public static Handler provideHandler(ContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideHandler());
    }

    @Override
    public Handler get() {
        // Asks the module on every call; ComponentFactory wraps this factory in DoubleCheck, so
        // there it runs once.
        return provideHandler(module);
    }
}
