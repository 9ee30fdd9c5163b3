package com.zennetec.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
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
     * Opens (creating if needed) the database [name] of type [klass].
     */
    fun <T : RoomDatabase> build(klass: Class<T>, name: String): T =
        try {
            sessionReady
            Room.databaseBuilder(context, klass, name)
                .openHelperFactory(openHelperFactory)
                .build()
        } catch (e: RuntimeException) {
            crashLogger.log("Unable to build database $name")
            crashLogger.recordException(e)
            throw e
        }
}
