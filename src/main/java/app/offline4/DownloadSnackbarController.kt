/*
 * Decides from two flags whether a download snackbar should show for a sync state.
 * onDownloadStarted arms both flags, reset restores the idle defaults, and the two setters let
 * callers change each flag on its own.
 */
package app.offline4

import com.zennetec.sdk.offline.OfflineSyncState
import timber.log.Timber
import javax.inject.Inject

class DownloadSnackbarController @Inject constructor() {
    private var shouldUpdateUser = false
    private var userShownEndResult = true

    fun onDownloadStarted() {
        Timber.i("New download started; updateUser = TRUE; userShownEndResult = false")
        shouldUpdateUser = true
        userShownEndResult = false
    }

    fun reset() {
        shouldUpdateUser = false
        userShownEndResult = true
    }

    fun shouldShowSnackbar(status: OfflineSyncState?): Boolean {
        val filtered = (status is OfflineSyncState.Idle || status is OfflineSyncState.Failure
                || status == null)

        // In-progress states show only while shouldUpdateUser is set. Idle, Failure or null show
        // only while userShownEndResult is false. For example, after onDownloadStarted an Idle
        // state shows the snackbar, but after reset it does not.
        val shouldShow = ((!filtered || !userShownEndResult)
                && (filtered || shouldUpdateUser))
        Timber.i(
            "Should show snackbar? %s status: %s, updateUser: %s, userShownResult: %s, ",
            if (shouldShow) "TRUE" else "FALSE", status?.toString() ?: "(null)",
            if (shouldUpdateUser) "TRUE" else "FALSE", if (userShownEndResult) "TRUE" else "FALSE"
        )
        return shouldShow
    }

    fun setShouldUpdateUser(shouldUpdateUser: Boolean) {
        this.shouldUpdateUser = shouldUpdateUser
    }

    fun setUserShownEndResult(userShownEndResult: Boolean) {
        this.userShownEndResult = userShownEndResult
    }
}
