/*
 * Groups daily schedule windows with the moment they were captured, which defaults to the current
 * time at construction.
 */
package com.zennetec.sdk.rest.responces

import java.util.Date

data class AgentSchedule(
    val schedules: List<AgentDailySchedule>? = null,
    val timestamp: Long = Date().time
)
