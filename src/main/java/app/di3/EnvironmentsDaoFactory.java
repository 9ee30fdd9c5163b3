/*
 * Provides a LocationDao by handing the EnvironmentsDatabase from databaseProvider to
 * AppModule.provideEnvironmentStore. The database is resolved only when get() runs, and each call
 * resolves it again, so whether it is the same database object depends on how that provider is
 * bound.
 */
package app.di3;

import app.location.db.LocationDao;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EnvironmentsDaoFactory implements Factory<LocationDao> {
    private final AppModule module;
    private final Provider<EnvironmentsDatabase> databaseProvider;

    public EnvironmentsDaoFactory(AppModule appModule, Provider<EnvironmentsDatabase> provider) {
        this.module = appModule;
        this.databaseProvider = provider;
    }

    public static EnvironmentsDaoFactory create(AppModule appModule, Provider<EnvironmentsDatabase> provider) {
        return new EnvironmentsDaoFactory(appModule, provider);
    }

    public static LocationDao provideEnvironmentsDao(AppModule appModule, EnvironmentsDatabase environmentsDatabase) {
        // A null DAO makes checkNotNullFromProvides throw a NullPointerException instead of
        // letting it be injected.
        return Preconditions.checkNotNullFromProvides(appModule.provideEnvironmentStore(environmentsDatabase));
    }

    @Override
    public LocationDao get() {
        return provideEnvironmentsDao(this.module, this.databaseProvider.get());
    }
}
