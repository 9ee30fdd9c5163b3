/*
 * Provides the RxJava Scheduler from RxHelpers.getScheduler through a stateless factory. Its one
 * instance is created when getInstance first loads Holder.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public final class ThreadSchedulerFactory implements Factory<Scheduler> {

    private static final class Holder {
        static final ThreadSchedulerFactory INSTANCE = new ThreadSchedulerFactory();
    }

    public static ThreadSchedulerFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static Scheduler provideThreadScheduler() {
        // Throws a NullPointerException if the helper returns null.
        return Preconditions.checkNotNullFromProvides(RxHelpers.getScheduler());
    }

    @Override
    public Scheduler get() {
        return provideThreadScheduler();
    }
}
