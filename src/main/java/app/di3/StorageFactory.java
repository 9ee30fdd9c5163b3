/*
 * Provides the SharedPreferenceProvider from RxHelpers.getStorage through a stateless factory. Its
 * single instance is built when getInstance first loads Holder.
 */
package app.di3;

import com.zennetec.storage.SharedPreferenceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<SharedPreferenceProvider> {

    private static final class Holder {
        static final StorageFactory INSTANCE = new StorageFactory();
    }

    public static StorageFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static SharedPreferenceProvider provideStorage() {
        // A null from the helper throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(RxHelpers.getStorage());
    }

    @Override
    public SharedPreferenceProvider get() {
        return provideStorage();
    }
}
