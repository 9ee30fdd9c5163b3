/*
 * Holds the action response and result context read from JSON by Gson, whose reflection can fill
 * the properties even though their setters are private. Equality, hashing and toString all use
 * both properties.
 */
package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.responces.AlertResponse

internal class OfflinePerformActionResponse {

    @SerializedName("ActionResponse")
    var alertResponse: AlertResponse? = null
        private set

    @SerializedName("ActionResultContext")
    var actionResultContext: JsonElement? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflinePerformActionResponse) return false

        if (alertResponse != other.alertResponse) return false
        if (actionResultContext != other.actionResultContext) return false

        return true
    }

    /**
     * Combines both hashes as 31 * first + second, with null counting as 0, so instances that
     * equals treats as equal hash alike; two nulls give 0.
     */
    override fun hashCode(): Int {
        var result = alertResponse?.hashCode() ?: 0
        result = 31 * result + (actionResultContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflinePerformActionResponse(alertResponse=$alertResponse, actionResultContext=$actionResultContext)"
    }
}
