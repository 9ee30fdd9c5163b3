/*
 * Provides a WritebackQueue obtained from AppModule.createLogger. The module is the only
 * dependency, so get() performs no provider lookups.
 */
package app.di3;

import com.zennetec.mobilesky.utils.WritebackQueue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsFactory implements Factory<WritebackQueue> {
    private final AppModule module;

    public UtilsFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static UtilsFactory create(AppModule appModule) {
        return new UtilsFactory(appModule);
    }

    public static WritebackQueue provideUtils(AppModule appModule) {
        // A null queue from the module ends in a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(appModule.createLogger());
    }

    @Override
    public WritebackQueue get() {
        return provideUtils(this.module);
    }
}
