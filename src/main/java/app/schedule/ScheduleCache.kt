/*
 * Answers schedule questions about the current moment from the schedule stored by
 * AgentSchedulePreferences, taking "now" from the injected TimeSource. Every getter reloads and
 * re-parses the stored JSON, so a storeSchedules or clear call is seen by the very next read and
 * nothing is held in memory.
 */
package app.schedule

import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.utils.TimeSource
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

class ScheduleCache @Inject constructor(
    private val preferences: AgentSchedulePreferences,
    private var currentTimeMillisProvider: TimeSource
) {

    companion object

    /**
     * Two hours, 7,200,000 ms, the look-ahead used only by scheduleAfterCacheDuration.
     */
    private val maxAgeMillis = 2.hours.inWholeMilliseconds

    val currentSchedule: AgentDailySchedule?
        get() {
            var nextSchedule: AgentDailySchedule? = null
            val currentMilli = currentTimeMillisProvider.now()
            // Walks schedules latest start first: each one for which startsAfter(now) holds
            // overwrites nextSchedule, leaving the earliest future one, and the first that
            // contains now is returned at once. With starts 15, 12, 9 and now 10, the result is 12
            // unless the schedule starting at 9 contains 10.
            preferences.getSchedule()?.schedules?.filterNotNull()?.sortedWith(StartDescendingComparator())?.forEach {
                if (it.startsAfter(currentMilli)) {
                    nextSchedule = it
                } else if (it.contains(currentMilli)) {
                    return it
                }
            }

            return nextSchedule
        }

    val scheduleAfterCacheDuration: AgentDailySchedule?
        get() {
            // For example, now 1,000,000 looks for a schedule starting after 8,200,000.
            val timestampAfter = currentTimeMillisProvider.now() + maxAgeMillis
            return getScheduleStartingAfter(timestampAfter)
        }

    /**
     * Return the schedule that is starting immediately after the given timestamp.
     */
    private fun getScheduleStartingAfter(timestamp: Long): AgentDailySchedule? {
        // Ascending order makes the first match the earliest start for which startsAfter holds;
        // null entries are dropped before sorting.
        preferences.getSchedule()?.schedules?.filterNotNull()?.sortedWith(StartAscendingComparator())?.forEach {
            if (it.startsAfter(timestamp)) {
                return it
            }
        }
        return null
    }

    fun getNextSchedule(): AgentDailySchedule? {
        val timestamp = currentTimeMillisProvider.now()
        return getScheduleStartingAfter(timestamp)
    }

    fun getLastUpdated(): Long? {
        return preferences.getSchedule()?.timestamp
    }

    fun isStale(): Boolean {
        val lastUpdated = getLastUpdated()
        val currentTimeMillis = currentTimeMillisProvider.now()
        // Stale when no timestamp is stored or it is more than one day (86,400,000 ms) old;
        // exactly one day old is not stale because the test is strict.
        return lastUpdated == null || lastUpdated < currentTimeMillis - 1.days.inWholeMilliseconds
    }

    fun storeSchedules(agentSchedule: List<AgentDailySchedule>?) {
        preferences.saveSchedule(agentSchedule)
    }

    fun clear() {
        preferences.clear()
    }

    class StartAscendingComparator : Comparator<AgentDailySchedule> {
        override fun compare(schedule1: AgentDailySchedule, schedule2: AgentDailySchedule): Int {
            // compareValues places a null start before any other value.
            return compareValues(schedule1.start, schedule2.start)
        }
    }

    class StartDescendingComparator : Comparator<AgentDailySchedule> {
        override fun compare(schedule1: AgentDailySchedule, schedule2: AgentDailySchedule): Int {
            return compareValues(schedule2.start, schedule1.start)
        }
    }
}
