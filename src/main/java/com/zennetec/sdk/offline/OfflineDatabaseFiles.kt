/*
 * Reports whether the offline cache is usable and how much disk its database files take. Both
 * dependencies are Lazy, so the database and preferences are created only on first use.
 */
package com.zennetec.sdk.offline

import android.content.Context
import com.zennetec.sdk.offline.db.OfflineDatabase
import dagger.Lazy
import javax.inject.Inject

class OfflineDatabaseFiles @Inject constructor(
    private val offlineDatabase: Lazy<OfflineDatabase>,
    private val offlinePreferences: Lazy<OfflinePreferences>,
    private val databaseFileName: String
) {

    /**
     * An empty DAO short-circuits before the preferences are loaded.
     */
    fun isOfflineCacheReady() = offlineDatabase.get()
        .let { !it.dao.isEmpty() && offlinePreferences.get().isCacheDownloadComplete }

    @Suppress("SwallowedException")
    fun getDatabaseSize(context: Context): Long {
        var size = 0L
        try {
            // The prefix match also counts companion files, e.g. "x.db" plus "x.db-wal"; a
            // SecurityException keeps the sum counted so far.
            context.getDatabasePath(databaseFileName).parentFile?.also { parentDir ->
                parentDir.listFiles { file -> file.name.startsWith(databaseFileName) }?.also { files ->
                    files.forEach { file ->
                        size += file.length()
                    }
                }
            }
        } catch (e: SecurityException) {
            // Ignores the error
        }
        return size
    }
}
