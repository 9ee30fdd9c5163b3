/*
 * Implements LocationDao with Room on a Locations table that has timestamp, latitude and longitude
 * columns. The constructor prepares three reusable statements on the same RoomDatabase. insert and
 * delete each run an adapter inside a transaction. deleteAll borrows a shared statement around its
 * own transaction. getAllLocations defers its SELECT into an RxJava Single. Each write method
 * asserts it is not inside a suspending transaction and always ends its transaction in finally, so
 * an exception rolls back instead of leaving the transaction open.
 */
package app.location.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RoomLocationDao extends LocationDao {
    private final RoomDatabase database;
    /**
     * A single compiled statement that deleteAll borrows with acquire and returns with release.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Binds only the timestamp, so deletion matches rows by timestamp alone and ignores the
     * entity's coordinates.
     */
    private final EntityDeletionOrUpdateAdapter<LocationEntity> deletionAdapter;
    /**
     * INSERT OR REPLACE means an insert that clashes with an existing row's key or unique
     * constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<LocationEntity> insertionAdapter;

    public RoomLocationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<LocationEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, LocationEntity locationEntity) {
                // Placeholder indexes are 1-based and follow the column order in createQuery: 1 is
                // timestamp, 2 is latitude, 3 is longitude. A null Double is bound as SQL NULL,
                // because calling doubleValue on it would throw.
                supportSQLiteStatement.bindLong(1, locationEntity.timestamp);
                if (locationEntity.latitude == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindDouble(2, locationEntity.latitude.doubleValue());
                }
                if (locationEntity.longitude == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, locationEntity.longitude.doubleValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Locations` (`timestamp`,`latitude`,`longitude`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocationEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, LocationEntity locationEntity) {
                supportSQLiteStatement.bindLong(1, locationEntity.timestamp);
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "DELETE FROM `Locations` WHERE `timestamp` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from Locations";
            }
        };
    }

    /**
     * Returns an empty list because these columns map straight onto long and Double fields with no
     * type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.location.db.LocationDao
    public void insert(LocationEntity locationEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(locationEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.location.db.LocationDao
    public int delete(List<LocationEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and adds up the affected rows. For
            // example, entities with timestamps 5, 5 and 9, where rows 5 and 9 exist, give 1+0+1 =
            // 2. An empty list gives 0.
            int count = this.deletionAdapter.handleMultiple(list) + 0;
            // Marks the transaction successful before the return, so the deletes commit when
            // endTransaction runs in finally. If any delete throws, this line is skipped and all
            // the deletes roll back.
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.location.db.LocationDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The transaction is nested inside the acquire/release pair. The statement is therefore
        // handed back only after the transaction has ended, even if the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(statement);
        }
    }

    @Override // app.location.db.LocationDao
    public Single<List<LocationEntity>> getAllLocations() {
        // Takes zero bind arguments because the query has no placeholders. The query is released
        // only in the callable's finalize, so it stays usable for every subscription of the
        // Single.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Locations", 0);
        // Nothing touches the database until the Single is subscribed, and each subscription runs
        // the SELECT again.
        return RxRoom.createSingle(new Callable<List<LocationEntity>>() {
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<LocationEntity> call() throws Exception {
                // Passing false means the cursor is not first copied into memory, and null means
                // no cancellation signal is passed.
                Cursor cursor = DBUtil.query(RoomLocationDao.this.database, query, false, null);
                try {
                    // Column indexes are looked up once, before the loop. A missing column throws
                    // IllegalArgumentException instead of reading the wrong data.
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, never null.
                    ArrayList<LocationEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LocationEntity locationEntity = new LocationEntity();
                        locationEntity.timestamp = cursor.getLong(timestampIndex);
                        // isNull is checked first because getDouble cannot tell a stored NULL
                        // apart from a number, so a missing coordinate stays null instead of
                        // becoming a value.
                        if (cursor.isNull(latitudeIndex)) {
                            locationEntity.latitude = null;
                        } else {
                            locationEntity.latitude = Double.valueOf(cursor.getDouble(latitudeIndex));
                        }
                        if (cursor.isNull(longitudeIndex)) {
                            locationEntity.longitude = null;
                        } else {
                            locationEntity.longitude = Double.valueOf(cursor.getDouble(longitudeIndex));
                        }
                        arrayList.add(locationEntity);
                    }
                    return arrayList;
                } finally {
                    // Closed in finally, so the cursor is released even when a column lookup or
                    // read throws.
                    cursor.close();
                }
            }
        });
    }
}
