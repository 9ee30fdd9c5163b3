package di.providers2;

import app.refresh2.CacheManager;
import ew.e_2;
import ew.j;
import ew.k_2;
import storage.sets.StringSet;

/**
 * Supplies a CacheManager built from the StringSet that the upstream provider yields on each get
 * call.
 */
public final class ViewModelFactory2 implements e_2<CacheManager> {

    // Upstream dependent variables

    private final k_2<StringSet> upstream;

    // Injection Constructor

    public ViewModelFactory2(final k_2<StringSet> upstream) {
        this.upstream = upstream;
    }

    public static ViewModelFactory2 create(final k_2<StringSet> upstream) {
        return new ViewModelFactory2(upstream);
    }

    // Provider Method

    public static CacheManager provide(final StringSet stringSet) {
        // Nothing here caches the result, so every call asks AppModule for a new value.
        return j.f(AppModule.INSTANCE.provideCacheManager(stringSet));
    }

    @Override
    public CacheManager get() {
        return provide(upstream.get());
    }

}
