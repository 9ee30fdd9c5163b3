package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the value from pw.b.e() through AppModule2.
 */
public final class SharedConfigFactory implements Factory<qw.w_2> {
    private final AppModule2 module;

    public SharedConfigFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public qw.w_2 get() {
        return provideSharedConfig(this.module);
    }

    public static SharedConfigFactory create(AppModule2 module) {
        return new SharedConfigFactory(module);
    }

    /**
     * checkNotNullFromProvides rejects a null result.
     */
    public static qw.w_2 provideSharedConfig(AppModule2 instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSharedConfig());
    }
}
