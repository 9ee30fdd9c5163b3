/*
 * Carries out the switch to offline mode as a Completable. For background calls on V2-capable
 * servers, the tracker goes offline and queued writebacks are flushed afterwards. Otherwise the
 * tabs are reset to the first tab before the tracker switches, with userTriggered passed through.
 */
package app.offline3

import androidx.appcompat.app.AppCompatActivity
import app.offline.capabilities.ServerCapabilities
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.utils.WritebackQueue
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class OfflineSyncHelper @Inject constructor(
    private val offlineModeTracker: OfflineModeTracker,
    private val resetUiUseCase: TabResetUseCase,
    private val offlineFeatureConditionHelper: ServerCapabilities,
    private val offlineWritebackSaveReplayHelper: WritebackQueue
) {

    private fun createSyncAction(): Completable {
        // Deferred so that the flush happens only on subscription, once the offline switch has
        // completed.
        return Completable.fromAction {
            offlineWritebackSaveReplayHelper.flushWritebacks()
        }
    }

    fun sync(appCompatActivity: AppCompatActivity, userTriggered: Boolean): Completable {
        return if (offlineFeatureConditionHelper.isV2DocumentSupported() && !userTriggered) {
            offlineModeTracker.goOfflineAsync(false, false)
                .andThen(createSyncAction())
        } else {
            resetUiUseCase.resetTabs(appCompatActivity, false)
                .andThen(offlineModeTracker.goOfflineAsync(userTriggered, true))
        }
    }
}
