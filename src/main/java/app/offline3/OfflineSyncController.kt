/*
 * Runs an outbox sync on an IO thread, always resets the tabs afterwards and delivers the result
 * on the main thread. The trigger method chooses between a user-started sync and a sync on
 * regained connectivity. An offline cache failure is turned into a retry snackbar and treated as
 * success. Any other error is reported, logged and passed to the caller after the tab reset.
 */
package app.offline3

import android.app.Activity
import app.settings.ErrorReporter
import logging.Logger
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.mobilesky.ui.offline.OfflineSyncBaseFragment
import com.zennetec.mobilesky.ui.offline.OfflineSyncManager
import com.zennetec.sdk.offline.error.MobileScriptError
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class OfflineSyncController @Inject constructor(
    private val resetUiUseCase: TabResetUseCase,
    private val outboxSyncManager: OfflineSyncManager,
    private val offlineSnackbarBuilder: OfflineSnackbarController
) {

    /**
     * Only UserTriggered keeps the user on the current tab when the tabs are reset.
     */
    sealed class SyncTriggerMethod {
        object UserTriggered: SyncTriggerMethod()

        object BackgroundTriggered: SyncTriggerMethod()
    }

    fun triggerSync(
        activity: Activity,
        syncController: OfflineSyncBaseFragment.Callbacks,
        triggerMethod: SyncTriggerMethod
    ): Completable {
        val userTriggered = triggerMethod == SyncTriggerMethod.UserTriggered
        // On failure the tabs reset before the error is re-emitted, and the later andThen is then
        // skipped, so the reset runs exactly once on either path.
        return performSync(activity, syncController, triggerMethod)
            .onErrorResumeNext { error ->
                resetUiUseCase.resetTabs(activity, userTriggered)
                    .andThen(Completable.error(error))
            }
            .andThen(resetUiUseCase.resetTabs(activity, userTriggered))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun performSync(
        activity: Activity,
        syncController: OfflineSyncBaseFragment.Callbacks,
        triggerMethod: SyncTriggerMethod
    ): Completable {
        return outboxSyncManager.outboxCount()
            .flatMapCompletable {
                when (triggerMethod) {
                    SyncTriggerMethod.UserTriggered -> outboxSyncManager.sync(syncController, activity)
                    SyncTriggerMethod.BackgroundTriggered -> outboxSyncManager.syncOnRegain(syncController, activity)
                }
            }
            .onErrorResumeNext {
                handleSyncError(it)
            }
            .doOnError {
                ErrorReporter.report(it)
                Logger.e(it)
            }
    }

    private fun handleSyncError(error: Throwable): Completable {
        return if (error is MobileScriptError.SyncOfflineCacheFailure) {
            Completable.fromAction {
                offlineSnackbarBuilder.showErrorWithRetry()
            }
        } else {
            Completable.error(error)
        }
    }
}
