/*
 * Keeps one exact wall-clock alarm that, when it fires, asks the lazily provided
 * ImpersonationViewModel to refresh the impersonation session and logs the outcome. schedule
 * always cancels first, and schedule and cancel use the same alarmListener, so at most one alarm
 * from this object is pending at a time.
 */
package app.impersonation

import android.app.AlarmManager
import timber.log.Timber
import com.zennetec.sdk.utils.TimeSource
import impersonation.ImpersonationViewModel
import java.text.DateFormat
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider

class ImpersonationInactivityAlarm
@javax.inject.Inject constructor(
    private val alarmManager: AlarmManager,
    private val impersonationRepository: Provider<ImpersonationViewModel>,
    private val currentTimeProvider: TimeSource,
) {
    // Held in a field so that cancel can pass AlarmManager the same listener object that setExact
    // registered.
    private val alarmListener: AlarmManager.OnAlarmListener =
        AlarmManager.OnAlarmListener { this.onAlarmTriggered() }

    private fun onAlarmTriggered() {
        Timber.d("Impersonation inactivity alarm triggered. Attempting to refresh impersonation")
        impersonationRepository.get().refreshImpersonation().subscribeBy(
            ::logRefreshError,
            ::logRefreshSuccess
        )
    }

    private fun logRefreshError(error: Throwable) {
        Timber.e(error)
    }

    private fun logRefreshSuccess() {
        Timber.d("Impersonation session refreshed")
    }

    fun schedule(inactivityTimeoutMinutes: Int?) {
        cancel()
        // A null timeout means 30 minutes; for 15 minutes the offset is 15 * 60 * 1000 = 900000 ms
        // added to now().
        val triggerTime =
            currentTimeProvider.now() + (inactivityTimeoutMinutes ?: 30) * 60 * 1000
        Timber.d(
            "Setting impersonation inactivity alarm for %s",
            DateFormat.getDateTimeInstance().format(triggerTime)
        )
        // RTC uses wall-clock time and does not wake a sleeping device; with a null handler the
        // listener runs on the main thread.
        alarmManager.setExact(
            AlarmManager.RTC,
            triggerTime,
            "tag",
            alarmListener,
            null
        )
    }

    fun cancel() {
        Timber.d("Cancelling impersonation inactivity alarm")
        alarmManager.cancel(alarmListener)
    }
}
