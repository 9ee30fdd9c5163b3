/*
 * Dagger factory that supplies a SecureStorage on each get by fetching an EncryptedFileVault from
 * its provider and passing it to the module's provideFileVault.
 */
package com.zennetec.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePreferenceDaoFactory implements Factory<SecureStorage> {
    private final Provider<EncryptedFileVault> databaseProvider;
    private final DatabaseModule module;

    public ProvidePreferenceDaoFactory(DatabaseModule module, Provider<EncryptedFileVault> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    public static ProvidePreferenceDaoFactory create(DatabaseModule module, Provider<EncryptedFileVault> database) {
        return new ProvidePreferenceDaoFactory(module, database);
    }

    public static SecureStorage providePreferenceDao(DatabaseModule instance, EncryptedFileVault database) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
        // never yields null.
        return Preconditions.checkNotNullFromProvides(instance.provideFileVault(database));
    }

    @Override
    public SecureStorage get() {
        return providePreferenceDao(this.module, this.databaseProvider.get());
    }
}
