/*
 * Supplies ScriptDatabase by pulling a RoomDatabaseBuilder from its provider on each get() and
 * passing it to provideScriptDatabase on the held AppModule.
 */
package app.di5;

import com.zennetec.sdk.scripts.ScriptDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScriptDatabaseFactory implements Factory<ScriptDatabase> {
    private final AppModule module;

    private final Provider<RoomDatabaseBuilder> storageProvider;

    public ScriptDatabaseFactory(AppModule module, Provider<RoomDatabaseBuilder> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public ScriptDatabase get() {
        return provideScriptDatabase(this.module, this.storageProvider.get());
    }

    public static ScriptDatabaseFactory create(AppModule module, Provider<RoomDatabaseBuilder> storageProvider) {
        return new ScriptDatabaseFactory(module, storageProvider);
    }

    /**
     * Throws NullPointerException if the module returns null; the factory adds no caching, so
     * repeated get() calls reach the module each time.
     */
    public static ScriptDatabase provideScriptDatabase(AppModule instance, RoomDatabaseBuilder storageContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideScriptDatabase(storageContext));
    }
}
