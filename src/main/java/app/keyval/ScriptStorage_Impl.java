/*
 * Data access for a key-value table that reads and writes through raw SQL on the database passed
 * in. Every call first asserts that it is not inside a suspending transaction, then runs on the
 * calling thread.
 */
package app.keyval;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room data access for the MobileVeldaVexKeyValEntity table: one value per key, a save replaces the
 * key's value.
 */
@SuppressLint("RestrictedApi")
public final class ScriptStorage_Impl extends ScriptStorage {
  private final RoomDatabase __db;

  public ScriptStorage_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public String getValue(@NonNull final String key) {
    __db.assertNotSuspendingTransaction();
    // The key is a bound argument, not part of the SQL text. Try-with-resources closes the cursor
    // even when reading fails.
    try (Cursor cursor = __db.query(new SimpleSQLiteQuery(
        "SELECT `value` FROM `MobileVeldaVexKeyValEntity` WHERE `key` = ?", new Object[] {key}))) {
      // Returns null both when no row matches and when the stored value is SQL NULL.
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
    }
  }

  @Override
  public void save(@NonNull final MobileVeldaVexKeyValEntity entity) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
    // On a uniqueness conflict the old row is deleted and the new one inserted, so saving an
    // existing key overwrites it instead of failing.
    db.execSQL("INSERT OR REPLACE INTO `MobileVeldaVexKeyValEntity` (`key`,`value`) VALUES (?,?)",
        new Object[] {entity.getKey(), entity.getValue()});
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Removes every row in one statement.
    __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MobileVeldaVexKeyValEntity`");
  }
}
