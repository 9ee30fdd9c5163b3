/*
 * Clears the parcelable cache when the injected current version code differs from the one last
 * stored in preferences. The new code is stored before the cache is cleared.
 */
package com.zennetec.mobilesky.utils

import logging.Logger

class VersionChangeCacheClearer @javax.inject.Inject constructor(
    private val appPreferenceManager: AppPreferenceManager,
    private val parcelBox: ParcelableCache,
    private val currentVersionCode: Int,
) {

    fun clearOnVersionChange() {
        // A stored code that is higher or lower than the current one both count as a change.
        if (hasVersionChanged()) {
            // Because the version is saved first, a failure in clearAll is not retried on the next
            // call.
            saveCurrentVersion()
            clearCache()
        }
    }

    private fun clearParcelBoxCache() {
        Logger.log("Clearing parcelBox cache due to app version change")
        parcelBox.clearAll()
    }

    private fun clearCache() {
        clearParcelBoxCache()
    }

    private fun hasVersionChanged(): Boolean {
        return currentVersionCode != appPreferenceManager.getLastVersionCode()
    }

    private fun saveCurrentVersion() {
        appPreferenceManager.setLastVersionCode(currentVersionCode)
    }
}
