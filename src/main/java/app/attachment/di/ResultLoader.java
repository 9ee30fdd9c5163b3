/*
 * Adapts ResultProvider to the Loader interface. The instance create forwards its two flags and
 * int unchanged to resolve. The static create wraps one loader in an InstanceFactory, which hands
 * out that same loader every time.
 */
package app.attachment.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ResultLoader implements Loader {
    private final ResultProvider provider;

    ResultLoader(ResultProvider provider) {
        this.provider = provider;
    }

    public static Provider<Loader> create(ResultProvider provider) {
        return InstanceFactory.create(new ResultLoader(provider));
    }

    @Override
    public LoadResult create(boolean firstFlag, boolean secondFlag, int value) {
        return provider.resolve(firstFlag, secondFlag, value);
    }
}
