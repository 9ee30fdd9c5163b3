package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class SchedulerFactory2 {
    /**
     * Returns the CompositeDisposable from RxHelpers.createDisposables and throws a
     * NullPointerException if it is null.
     */
    public static CompositeDisposable provideScheduler() {
        return Preconditions.checkNotNullFromProvides(RxHelpers.createDisposables());
    }
}
