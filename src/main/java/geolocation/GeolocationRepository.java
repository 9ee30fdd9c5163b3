/*
 * Stores and deletes recorded location points through LocationDao. Every write is started on the
 * injected scheduler and not returned to the caller, so each write method returns before the
 * database work finishes. Write failures are only logged. Reads return the DAO's Single
 * unsubscribed, leaving threading and error handling to the caller. GeolocationManager uses
 * clearLocations when the server turns the feature off.
 */
package geolocation;

import android.annotation.SuppressLint;

import app.location.db.LocationDao;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.Date;
import java.util.List;

import timber.log.Timber;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public class GeolocationRepository {
    private final Scheduler scheduler;

    private final LocationDao locationDao;

    @javax.inject.Inject
    GeolocationRepository(LocationDao locationDao, Scheduler scheduler) {
        Timber.d("Creating geolocation repository");
        this.scheduler = scheduler;
        this.locationDao = locationDao;
    }

    @SuppressLint({"CheckResult"})
    public void clearLocations() {
        Timber.d("geolocation clearing all locations from db");
        // The empty success callback and the Timber::e error callback mean callers cannot wait for
        // or react to the deletion.
        Completable.fromAction(this::deleteAllFromDb).subscribeOn(this.scheduler).subscribe(GeolocationRepository::onClearSucceeded, Timber::e);
    }

    private void deleteAllFromDb() throws Throwable {
        this.locationDao.deleteAll();
    }

    private static void onClearSucceeded() throws Throwable {
    }

    @SuppressLint({"CheckResult"})
    public void deleteLocations(List<LocationEntity> locations) {
        // The list size is read on the caller's thread before scheduling, so a null list throws
        // here and never reaches the DAO.
        Timber.d("geolocation deleting %s locations from db. ", new Object[]{Integer.valueOf(locations.size())});
        Completable.fromAction(() -> this.deleteFromDb(locations)).subscribeOn(this.scheduler).subscribe(GeolocationRepository::onDeleteSucceeded, Timber::e);
    }

    private void deleteFromDb(List locations) throws Throwable {
        this.locationDao.delete(locations);
    }

    private static void onDeleteSucceeded() throws Throwable {
    }

    public Single<List<LocationEntity>> getLocations() {
        // Returned without subscribeOn, so the thread used for the query depends on where the
        // caller subscribes.
        return this.locationDao.getAllLocations();
    }

    @SuppressLint({"CheckResult"})
    public void saveLocation(Date timeStamp, Double latitude, Double longitude) {
        Timber.d("geolocation saving location to db. latitude %s. latitude %s", new Object[]{latitude, longitude});
        // The Date is stored as epoch milliseconds. Example: a Date at epoch+1500 ms is stored as
        // 1500.
        LocationEntity location = new LocationEntity(Long.valueOf(timeStamp.getTime()), latitude, longitude);
        Completable.fromAction(() -> this.insertIntoDb(location)).subscribeOn(this.scheduler).subscribe(GeolocationRepository::onSaveSucceeded, Timber::e);
    }

    private void insertIntoDb(LocationEntity location) throws Throwable {
        this.locationDao.insert(location);
    }

    private static void onSaveSucceeded() throws Throwable {
    }
}
