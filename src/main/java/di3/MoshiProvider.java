package di3;

import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.j;

/**
 * Builds a new Moshi from the module on every get(), with no caching here.
 */
public final class MoshiProvider implements e_2<Moshi> {
    private final ColorOption module;

    public MoshiProvider(ColorOption module) {
        this.module = module;
    }

    public static MoshiProvider create(ColorOption module) {
        return new MoshiProvider(module);
    }

    /**
     * Static, so generated code can call it without a provider instance.
     */
    public static Moshi provideMoshi(ColorOption module) {
        return j.f(module.provideMoshi());
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }
}
