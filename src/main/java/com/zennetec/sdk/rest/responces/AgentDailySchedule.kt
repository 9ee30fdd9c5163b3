/*
 * Holds one optional time window and tests timestamps against it.
 */
package com.zennetec.sdk.rest.responces

data class AgentDailySchedule(val start: ZonedDate? = null, val end: ZonedDate? = null) {
    /**
     * Half-open range: start is inclusive and end is exclusive. The result is false whenever
     * either bound is missing.
     */
    operator  fun contains(timestamp: Long) = start != null && end != null
            && timestamp < end.time && timestamp >= start.time

    fun startsAfter(timestamp: Long) = start != null && start.time > timestamp
}
