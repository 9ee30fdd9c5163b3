/*
 * Tracks offline sync state as LiveData and keeps sync errors in memory and as a flag in
 * per-environment shared preferences, which are opened lazily on first use. hasSyncErrors reads
 * only the stored flag, so it can be true while the in-memory list is empty.
 */
package com.zennetec.sdk.offline

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject

class OfflineSyncStatusRepository @Inject constructor(
    private val sharedPreferences: SharedPreferenceProvider,
    private val environmentUrl: String,
) : SharedPreferenceProvider by sharedPreferences {

    companion object

    private val sharedPreferencesLazy = lazy {
        getSharedPreferencesForEnvironment(
            "SYNC_PREFERENCES",
            environmentUrl
        )
    }

    private val preferences: SharedPreferences get() = sharedPreferencesLazy.value

    private val mutableSyncState = MutableLiveData<OfflineSyncState>(OfflineSyncState.Unset)
    val syncState: LiveData<OfflineSyncState> = mutableSyncState

    private val syncErrors = ArrayList<Exception>()
    /**
     * A read-only view of the same list, so it reflects later adds and clears.
     */
    val syncErrorsView = syncErrors as List<Exception>

    fun addSyncError(e: Exception): Boolean {
        return syncErrors.add(e).also {
            preferences.edit()
                .putBoolean("SYNC_ERRORS", true)
                .apply()
        }
    }

    fun clearSyncErrors() {
        syncErrors.clear()
        preferences.edit().remove("SYNC_ERRORS").apply()
    }

    fun hasSyncErrors(): Boolean = preferences.contains("SYNC_ERRORS")

    fun setSyncState(status: OfflineSyncState) {
        timber.log.Timber.i("Setting offline sync state to %s", status.toString())
        // The check compares by identity against the current value, and postValue updates that
        // value later on the main thread, so rapid calls may post repeats.
        if (syncState.value !== status) mutableSyncState.postValue(status)
    }
}
