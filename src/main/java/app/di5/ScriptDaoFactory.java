/*
 * Supplies ScriptEnvironmentRepository: each get() takes a ScriptDatabase from its provider and
 * asks the held AppModule for its store through getScriptStore.
 */
package app.di5;

import com.zennetec.sdk.scripts.ScriptEnvironmentRepository;
import com.zennetec.sdk.scripts.ScriptDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScriptDaoFactory implements Factory<ScriptEnvironmentRepository> {
    private final AppModule module;

    /**
     * Queried on each get(), so the repository is built over whatever database the provider
     * returns at that time.
     */
    private final Provider<ScriptDatabase> scriptDatabaseProvider;

    public ScriptDaoFactory(AppModule module, Provider<ScriptDatabase> scriptDatabaseProvider) {
        this.module = module;
        this.scriptDatabaseProvider = scriptDatabaseProvider;
    }

    @Override
    public ScriptEnvironmentRepository get() {
        return provideScriptDao(this.module, this.scriptDatabaseProvider.get());
    }

    public static ScriptDaoFactory create(AppModule module, Provider<ScriptDatabase> scriptDatabaseProvider) {
        return new ScriptDaoFactory(module, scriptDatabaseProvider);
    }

    /**
     * Static form for callers that already hold the database; throws NullPointerException when
     * getScriptStore returns null.
     */
    public static ScriptEnvironmentRepository provideScriptDao(AppModule instance, ScriptDatabase db) {
        return Preconditions.checkNotNullFromProvides(instance.getScriptStore(db));
    }
}
