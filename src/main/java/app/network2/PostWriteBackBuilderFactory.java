/*
 * Supplies a PostWriteBackBuilder for injection and constructs a new one on every get from the
 * SecureStorage and Gson its providers yield at that moment. The static provideBuilder lets
 * callers that already hold both dependencies build one directly.
 */
package app.network2;

import com.google.gson.Gson;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostWriteBackBuilderFactory implements Factory<PostWriteBackBuilder> {
    private final Provider<Gson> gsonProvider;
    private final Provider<SecureStorage> storageProvider;

    /**
     * Takes storage first and Gson second, matching the builder's constructor; the fields are
     * declared in the other order, which has no effect.
     */
    public PostWriteBackBuilderFactory(Provider<SecureStorage> storageProvider, Provider<Gson> gsonProvider) {
        this.storageProvider = storageProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PostWriteBackBuilderFactory create(Provider<SecureStorage> storageProvider, Provider<Gson> gsonProvider) {
        return new PostWriteBackBuilderFactory(storageProvider, gsonProvider);
    }

    public static PostWriteBackBuilder provideBuilder(SecureStorage storageProvider, Gson gson) {
        return new PostWriteBackBuilder(storageProvider, gson);
    }

    @Override
    public PostWriteBackBuilder get() {
        return provideBuilder(this.storageProvider.get(), this.gsonProvider.get());
    }
}
