package geolocation;

import app.location.db.LocationDao;

import ew.e_2;
import ew.k_2;

import qw.w_2;

public final class GeolocationRepositoryFactory implements e_2<GeolocationRepository> {
    private final k_2<LocationDao> locationDaoProvider;

    private final k_2<w_2> schedulerProvider;

    public GeolocationRepositoryFactory(k_2<LocationDao> locationDaoProvider, k_2<w_2> schedulerProvider) {
        this.locationDaoProvider = locationDaoProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public GeolocationRepository get() {
        // A new repository is built on every get, each with its own DAO and scheduler taken from
        // the providers.
        return newInstance(this.locationDaoProvider.get(), this.schedulerProvider.get());
    }

    public static GeolocationRepositoryFactory create(k_2<LocationDao> locationDaoProvider, k_2<w_2> schedulerProvider) {
        return new GeolocationRepositoryFactory(locationDaoProvider, schedulerProvider);
    }

    /**
     * Static path for building a repository directly from already resolved dependencies.
     */
    public static GeolocationRepository newInstance(LocationDao locationDao, w_2 scheduler) {
        return new GeolocationRepository(locationDao, scheduler);
    }
}
