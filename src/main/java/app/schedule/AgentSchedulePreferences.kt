/*
 * Persists the agent's schedule list as one Gson-serialized AgentSchedule JSON string under the
 * "AgentSchedule" key of its PreferenceStore. saveSchedule wraps the list in an AgentSchedule
 * before writing, and getSchedule parses it back, so both sides must agree on that wrapper type.
 */
package app.schedule

import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AgentSchedule
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import logging.Logger
import javax.inject.Inject

/**
 * Stores the agent's current daily schedule's information
 **/
class AgentSchedulePreferences @Inject constructor(
    private val gson: Gson,
    preferenceProvider: SharedPreferenceProvider,
    environmentUrl:String
) : PreferenceStore(preferenceProvider, "AgentSchedule",environmentUrl) {

    companion object

    /**
     * Returns null alike for a missing value, an empty string and JSON that fails to parse; a
     * parse error is only logged.
     */
    fun getSchedule(): AgentSchedule? {
        val scheduleJson = preferences.getString("AgentSchedule", null)
        if (scheduleJson.isNullOrEmpty()) {
            return null
        } else {
            try {
                return gson.fromJson(scheduleJson, AgentSchedule::class.java)
            } catch (ex: Exception) {
                Logger.e(ex)
                return null
            }
        }
    }

    fun saveSchedule(agentSchedule: List<AgentDailySchedule>?) {
        // A null or empty list clears the store instead of writing an empty schedule, so the next
        // getSchedule returns null.
        if (agentSchedule.isNullOrEmpty()) {
            clear()
        } else {
            putString("AgentSchedule", gson.toJson(
                AgentSchedule(schedules = agentSchedule)
            ))
        }
    }

}
