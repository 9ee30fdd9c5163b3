/*
 * Supplies AccountManagerDatabase to a Dagger graph: get() pulls a RoomDatabaseBuilder from its
 * provider and passes it, with the held AppModule, to the static provide method, which calls
 * AppModule.provideAccountManagerDatabase and rejects a null result.
 */
package app.di5;

import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountManagerDatabaseFactory implements Factory<AccountManagerDatabase> {
    private final AppModule module;

    private final Provider<RoomDatabaseBuilder> storageProvider;

    public AccountManagerDatabaseFactory(AppModule module, Provider<RoomDatabaseBuilder> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public AccountManagerDatabase get() {
        return provideAccountManagerDatabase(this.module, this.storageProvider.get());
    }

    public static AccountManagerDatabaseFactory create(AppModule module, Provider<RoomDatabaseBuilder> storageProvider) {
        return new AccountManagerDatabaseFactory(module, storageProvider);
    }

    /**
     * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException when
     * the module method returns null, so callers never receive null.
     */
    public static AccountManagerDatabase provideAccountManagerDatabase(AppModule instance, RoomDatabaseBuilder storageContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountManagerDatabase(storageContext));
    }
}
