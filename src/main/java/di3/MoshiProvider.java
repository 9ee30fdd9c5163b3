/*
 * Each get() calls the module's provideMoshi, with no caching here. A null from the module makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package di3;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MoshiProvider implements Factory<Moshi> {
    private final PushModule module;

    public MoshiProvider(PushModule module) {
        this.module = module;
    }

    public static MoshiProvider create(PushModule module) {
        return new MoshiProvider(module);
    }

    public static Moshi provideMoshi(PushModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMoshi());
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }
}
