/*
 * Builds GeolocationRepository instances for dependency injection. Each get() creates a new
 * repository from the current DAO and scheduler.
 */
package geolocation;

import app.location.db.LocationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.rxjava3.core.Scheduler;


public final class GeolocationRepositoryFactory implements Factory<GeolocationRepository> {
    private final Provider<LocationDao> locationDaoProvider;

    private final Provider<Scheduler> schedulerProvider;

    public GeolocationRepositoryFactory(Provider<LocationDao> locationDaoProvider, Provider<Scheduler> schedulerProvider) {
        this.locationDaoProvider = locationDaoProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public GeolocationRepository get() {
        return newInstance(this.locationDaoProvider.get(), this.schedulerProvider.get());
    }

    public static GeolocationRepositoryFactory create(Provider<LocationDao> locationDaoProvider, Provider<Scheduler> schedulerProvider) {
        return new GeolocationRepositoryFactory(locationDaoProvider, schedulerProvider);
    }

    public static GeolocationRepository newInstance(LocationDao locationDao, Scheduler scheduler) {
        return new GeolocationRepository(locationDao, scheduler);
    }
}
