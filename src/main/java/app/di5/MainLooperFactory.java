/*
 * Supplies Looper from the held AppModule2, which returns Looper.getMainLooper(), so every get()
 * yields the process's single main-thread Looper.
 */
package app.di5;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainLooperFactory implements Factory<Looper> {
    private final AppModule2 module;

    public MainLooperFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public Looper get() {
        return provideMainLooper(this.module);
    }

    public static MainLooperFactory create(AppModule2 module) {
        return new MainLooperFactory(module);
    }

    /**
     * Static entry so callers can obtain the Looper without building a factory.
     */
    public static Looper provideMainLooper(AppModule2 instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMainLooper());
    }
}
