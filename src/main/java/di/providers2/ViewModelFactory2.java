/*
 * Dagger factory whose get returns a CacheManager built by AppModule.INSTANCE.provideCacheManager
 * from a StringSet fetched from the upstream provider on each call. The not-null check turns a
 * null module result into a NullPointerException.
 */
package di.providers2;

import app.refresh2.CacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import storage.sets.StringSet;

public final class ViewModelFactory2 implements Factory<CacheManager> {

    // Upstream dependent variables

    private final Provider<StringSet> upstream;

    // Injection Constructor

    public ViewModelFactory2(final Provider<StringSet> upstream) {
        this.upstream = upstream;
    }

    public static ViewModelFactory2 create(final Provider<StringSet> upstream) {
        return new ViewModelFactory2(upstream);
    }

    // Provider Method

    public static CacheManager provide(final StringSet stringSet) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheManager(stringSet));
    }

    @Override
    public CacheManager get() {
        return provide(upstream.get());
    }

}
