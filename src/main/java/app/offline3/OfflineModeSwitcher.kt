/*
 * Decides what going offline means under the current server capabilities and returns it as a
 * Completable, so nothing runs until a caller subscribes. goOffline checks the capabilities in a
 * fixed order and picks one private path. Every path that acts ends in a snackbar call scheduled
 * on the main thread. Only the path for offline-enabled servers syncs, and only after the outbox
 * is checked for pending items.
 */
package app.offline3

import androidx.appcompat.app.AppCompatActivity
import app.offline.capabilities.ServerCapabilities
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.mobilesky.ui.offline.OfflineSyncManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Provider

class OfflineModeSwitcher @Inject constructor(
    private val onGoOfflineSelectedUseCase: OfflineSyncHelper,
    private val offlineSnackbarBuilder: OfflineSnackbarController,
    private val offlineFeatureConditionHelper: ServerCapabilities,
    private val outBoxSyncManager: OfflineSyncManager,
    private var appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) {

    fun goOffline(activity: AppCompatActivity): Completable {
        // The first matching branch wins: an offline-enabled server takes the outbox path even if
        // it also reports online-only, and a V2-capable server with neither flag gets a
        // Completable that completes without doing anything.
        return when {
            offlineFeatureConditionHelper.isOfflineEnabled() -> {
                goOfflineWithPending(activity)
            }

            offlineFeatureConditionHelper.isOnlineOnly() -> {
                goOfflineFromParameter(activity)
            }

            !offlineFeatureConditionHelper.isV2DocumentSupported() -> {
                goOfflineAsync(activity)
            }
            else -> {
                Completable.complete()
            }
        }
    }

    private fun goOfflineAsync(activity: AppCompatActivity): Completable {
        return Completable.fromAction {
            offlineSnackbarBuilder.showOfflineActivationPrompt(activity)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun goOfflineWithPending(activity: AppCompatActivity): Completable {
        return outBoxSyncManager.hasPendingOutbox()
            .flatMapCompletable { hasPendingItems ->
                if (!hasPendingItems) {
                    notifyAnalyticsOffline()
                    onGoOfflineSelectedUseCase.sync(activity, userTriggered = false)
                        .andThen(Completable.fromAction {
                            offlineSnackbarBuilder.showInfoNotice()
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                } else {
                    Completable.fromAction {
                        offlineSnackbarBuilder.showOfflineActivationPromptAndTabs()
                    }.subscribeOn(AndroidSchedulers.mainThread())
                }
            }
    }

    private fun goOfflineFromParameter(activity: AppCompatActivity): Completable {
        // A settings-parameter screen gets a warning, while any other activity gets an error
        // notice.
        return if (activity is ParameterActivity) {
            Completable.fromAction {
                offlineSnackbarBuilder.showNotificationWarning()
            }.subscribeOn(AndroidSchedulers.mainThread())
        } else {
            Completable.fromAction {
                offlineSnackbarBuilder.showOfflineErrorNotice()
            }.subscribeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun notifyAnalyticsOffline() {
        // A null tracker from the provider is skipped, so no event is recorded.
        appseeAnalyticsTrackerProvider.get()?.trackOfflineModeEntered()
    }
}
