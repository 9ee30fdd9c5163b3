/*
 * Computes when to warn that the offline cache is expiring: an agent schedule's start minus the
 * cache's reminder offset, then OFFSET_MIN minutes earlier. scheduleWithOffset always uses the
 * next schedule. scheduleForAlarmTimestamp prefers the current schedule when its warning time is
 * still ahead. scheduleAlarm drops times that are zero or already past. cancelAlarm rebuilds the
 * same PendingIntent so that it removes the alarm scheduleAlarm set.
 */
package app.offline4

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import app.schedule.ScheduleCache as AgentScheduleRepository
import timber.log.Timber
import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.utils.TimeSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Schedules/cancels an event via [alarmManager] that triggers an alarm for notifying if the offline cache
 * has expired or is about to expire
 */
internal class CacheExpiryAlarmScheduler @Inject constructor(
    private val context: Application,
    private val alarmManager: AlarmManager,
    private val agentScheduleRepositoryProvider: Provider<AgentScheduleRepository?>,
    private val offlineRepositoryProvider: Provider<OfflineCacheManager?>,
    private val currentTimeMillisProvider: TimeSource) {


    private fun nextScheduleWithOffsetMillis(): Long {
        // A missing repository, schedule or start falls back to 0, which makes the difference zero
        // or negative and the result 0.
        val agentScheduleStartMillis = agentScheduleRepositoryProvider.get()?.getNextSchedule()?.start?.time ?: 0
        val reminderOffset = offlineRepositoryProvider.get()?.reminderOffsetMillis ?: 0
        val agentNextScheduleWithOffsetTS = agentScheduleStartMillis.minus(reminderOffset)

        Timber.v("agentNextScheduleWithOffsetTS calc: %s", agentNextScheduleWithOffsetTS)
        // Example: a start of 1,000,000 and an offset of 300,000 give 700,000. With no schedule, 0
        // minus 300,000 is clamped to 0, which scheduleAlarm then skips.
        return if (agentNextScheduleWithOffsetTS > 0) agentNextScheduleWithOffsetTS else 0
    }

    /**
     * Returns the start of the current agent schedule minus the reminder offset if that
     * is still in the future, otherwise [nextScheduleWithOffsetMillis].
     * Returns 0 when there is no current schedule start.
     */
    private fun alarmTimestampMillis(): Long {
        val offlineManager = offlineRepositoryProvider.get()

        val agentNextScheduleStart = agentScheduleRepositoryProvider.get()?.currentSchedule?.start?.time ?: 0
        val reminderOffset = offlineManager?.reminderOffsetMillis ?: 0
        val timestampForAlarm = agentNextScheduleStart.minus(reminderOffset)

        Timber.v("getTimestampForAlarm calc: %s", timestampForAlarm)
        return when {
            agentNextScheduleStart == 0L -> 0
            // Example: a current start of 1,000,000, an offset of 300,000 and a now of 500,000
            // give 700,000. If now were 800,000, the next schedule would be used instead.
            timestampForAlarm > currentTimeMillisProvider.now() -> timestampForAlarm
            else -> nextScheduleWithOffsetMillis()
        }
    }

    private fun logSkippedAlarm(timeToScheduleAlarmInMillis: Long) {
        Timber.v("not scheduling expiry alarm for passed time: %s currentTime: %s",
            timeToScheduleAlarmInMillis, currentTimeMillisProvider.now()
        )
    }

    private fun scheduleAlarm(timeToScheduleAlarmInMillis: Long) {
        if (timeToScheduleAlarmInMillis > 0) {
            // Example: a timestamp of 5,000,000 ms becomes an alarm at 4,100,000 ms, which is 15
            // minutes (900,000 ms) earlier.
            val alarmTime = timeToScheduleAlarmInMillis.minus(OFFSET_MIN * 60 * 1000) // minutes to millis
            if (alarmTime > currentTimeMillisProvider.now()) {
                Timber.v("scheduling alarm for timestamp: %s", alarmTime)

                val intent = Intent(
                    context,
                    DownloadCacheExpiryCheckAlarmReceiver::class.java
                ).apply {
                    addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                }

                val alarmIntent = PendingIntent.getBroadcast(
                    context,
                    ALARM_RECEIVER_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE // will be immutable marked. {@link PendingIntent#getBroadcast}
                )
                // The same request code and receiver are used each time, so a new call replaces
                // any alarm already set for this PendingIntent instead of adding a second one.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP /* wall clock time, wakes up the device */, alarmTime, alarmIntent)
            } else logSkippedAlarm(alarmTime)

        } else logSkippedAlarm(timeToScheduleAlarmInMillis)
    }

    fun cancelAlarm() {
        val intent = Intent(context, DownloadCacheExpiryCheckAlarmReceiver::class.java)
        val alarmIntent = PendingIntent.getBroadcast(
            context,
            ALARM_RECEIVER_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(alarmIntent)
    }

    fun scheduleWithOffset() = scheduleAlarm(nextScheduleWithOffsetMillis())

    fun scheduleForAlarmTimestamp() = scheduleAlarm(alarmTimestampMillis())

    companion object {
        /**
         * Minutes before the computed timestamp at which the alarm fires
         */
        private const val OFFSET_MIN = 15

        // Shared by scheduleAlarm and cancelAlarm. Changing it in only one of them would leave
        // cancelAlarm unable to match the scheduled alarm.
        private const val ALARM_RECEIVER_REQUEST_CODE = 2277
    }
}
