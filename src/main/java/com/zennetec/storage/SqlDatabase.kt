/*
 * Manages one encrypted SQLite connection through a helper from the injected OpenHelperSource.
 * open closes any previous helper before replacing it. Queries and statements go through
 * ensureConnected and throw NotConnectedException until open has run. drop closes the connection
 * and deletes the current database file.
 */
package com.zennetec.storage

import android.content.Context
import android.database.Cursor
import logging.Logger
import javax.inject.Inject
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

class SqlDatabase @Inject constructor(private val supportHelperFactory: OpenHelperSource) {

  class NotConnectedException : Exception()

  class DatabaseHelper(
      private val context: Context,
      databaseName: String,
      factory: SQLiteDatabase.CursorFactory,
      version: Int,
      errorHandler: DatabaseErrorHandler,
  ) : SQLiteOpenHelper(context, databaseName, factory, version, errorHandler) {
    /**
     * Only logs; this helper creates no tables and performs no migrations.
     */
    override fun onCreate(database: SQLiteDatabase) {
      Logger.forest.debug("Creating database: $databaseName")
    }

    override fun onUpgrade(database: SQLiteDatabase, version: Int, newVersion: Int) {
      Logger.forest.debug("Upgrading database: $databaseName from $version to $newVersion")
    }

    fun dropDatabase() {
      Logger.forest.log(
          "before dropping database $databaseName, exists: ${context.getDatabasePath(databaseName).exists()}"
      )
      // Closing first releases the connection so the file can be deleted. The before and after
      // logs show whether the deletion worked.
      close()
      context.getDatabasePath(databaseName).delete()
      Logger.forest.log(
          "after dropping database $databaseName, exists: ${
            context.getDatabasePath(
                databaseName
            ).exists()
          }"
      )
    }
  }

  private var openHelper: DatabaseHelper? = null

  fun open(path: String, version: Int) {
    openHelper?.close()
    openHelper = supportHelperFactory.openHelper(path, version)
  }

  /**
   * Does nothing and returns null when no database has been opened.
   */
  fun drop() = openHelper?.dropDatabase()

  /**
   * Runs [block] against the open helper; throws when no database is open or the block yields null.
   */
  @Throws(NotConnectedException::class)
  fun <T> ensureConnected(block: SQLiteOpenHelper.() -> T): T {
    return openHelper?.let { helper ->
      helper.block()
    } ?: throw NotConnectedException()
  }

  @Throws(NotConnectedException::class)
  fun rawQuery(sql: String): Cursor {
    // Runs sql as a raw query on the readable database; the caller owns the returned cursor and
    // must close it.
    return ensureConnected { readableDatabase.query(sql) }
  }

  @Throws(NotConnectedException::class)
  fun execSql(sql: String) {
    ensureConnected { writableDatabase.execSQL(sql) }
  }
}
