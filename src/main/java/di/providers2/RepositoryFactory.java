/*
 * Dagger factory for a StringSet, with no dependencies. getInstance returns one lazily created
 * instance held by InstanceHolder, and get delegates each time to
 * AppModule.INSTANCE.provideStringSet through a not-null check.
 */
package di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.sets.StringSet;

public final class RepositoryFactory implements Factory<StringSet> {

    // Instance Method

    public static RepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Provider Method

    public static StringSet provide() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStringSet());
    }

    @Override
    public StringSet get() {
        return provide();
    }

    // Singleton Pattern

    private static final class InstanceHolder {

        static final RepositoryFactory INSTANCE = new RepositoryFactory();
    }

}
