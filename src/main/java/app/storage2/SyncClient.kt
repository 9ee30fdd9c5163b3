package app.storage2

import com.google.gson.Gson
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Reads and writes the JSON-encoded (with [gson]) values of the preferences store named [key],
 * provided by SyncClientFactory.
 */
class SyncClient(
    private val storage: SharedPreferenceProvider,
    private val key: String,
    private val gson: Gson
)
