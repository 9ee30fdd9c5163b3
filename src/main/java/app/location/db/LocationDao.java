/*
 * Declares the operations on stored LocationEntity rows: insert one, delete a batch and return the
 * count, delete all, and read all as an Rx Single.
 */
package app.location.db;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public abstract class LocationDao {

    public abstract void insert(LocationEntity entity);

    public abstract int delete(List<LocationEntity> entities);

    public abstract void deleteAll();

    public abstract Single<List<LocationEntity>> getAllLocations();
}
