/*
 * Holds only an AppModule2 and reads no providers; get() and the static provideSharedConfig both
 * end in the module call.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the value from io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() through AppModule2.
 */
public final class SharedConfigFactory implements Factory<io.reactivex.rxjava3.core.Scheduler> {
    private final AppModule2 module;

    public SharedConfigFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public io.reactivex.rxjava3.core.Scheduler get() {
        return provideSharedConfig(this.module);
    }

    public static SharedConfigFactory create(AppModule2 module) {
        return new SharedConfigFactory(module);
    }

    /**
     * AndroidSchedulers.mainThread() posts work to the main Looper, so work scheduled here runs on
     * the UI thread.
     */
    public static io.reactivex.rxjava3.core.Scheduler provideSharedConfig(AppModule2 instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSharedConfig());
    }
}
