package com.zennetec.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.logging.AppLogger
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Builds the encrypted Room databases of the storage module: every database opens through the
 * SQLCipher open helper factory, after [session] has loaded the cipher library.
 */
class RoomDatabaseBuilder(
    private val context: Context,
    private val openHelperFactory: SupportOpenHelperFactory,
    private val session: Resettable,
    private val crashLogger: AppLogger,
) {
    /**
     * The cipher library is loaded once, before the first database opens.
     */
    private val sessionReady: Unit by lazy { session.reset() }

    /**
     * A builder for the database [name] of type [klass] that opens through the cipher. Queries may
     * run on the main thread: the preferences built on these databases answer the synchronous
     * SharedPreferences calls.
     */
    fun <T : RoomDatabase> databaseBuilder(klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
            .openHelperFactory(openHelperFactory)
            .allowMainThreadQueries()

    /**
     * Opens (creating if needed) the database [name] from [builder], which the caller may have
     * given migrations or converters.
     */
    fun <T : RoomDatabase> build(name: String, builder: RoomDatabase.Builder<T>): T =
        try {
            sessionReady
            builder.build()
        } catch (e: RuntimeException) {
            crashLogger.log("Unable to build database $name")
            crashLogger.recordException(e)
            throw e
        }

    /**
     * Opens (creating if needed) the database [name] of type [klass].
     */
    fun <T : RoomDatabase> build(klass: Class<T>, name: String): T =
        build(name, databaseBuilder(klass, name))

    /**
     * Opens the database [name] of type [klass], upgrading an older file through [migrations].
     */
    fun <T : RoomDatabase> create(klass: Class<T>, name: String, vararg migrations: Migration): T =
        build(name, databaseBuilder(klass, name).addMigrations(*migrations))
}
