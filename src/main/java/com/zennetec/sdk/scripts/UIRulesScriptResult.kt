/*
 * Holds a rule run's reply as Gson reads it from the script JSON, with its outcome, data, error,
 * batch request, scripts and batch delay.
 */
package com.zennetec.sdk.scripts

import app.veldavex.ClientsScriptEntity
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class UIRulesScriptResult(
    @SerializedName("ResultCode")
    val scriptResultCode: ScriptResultCode,
    @SerializedName("Data")
    val data: JsonElement?,
    @SerializedName("Error")
    val scriptResultError: UIRulesScriptResultError?,
    @SerializedName("BatchRequest")
    val asyncBatchRequest: JsonElement?,
    @SerializedName("Scripts")
    val veldaVex: List<ClientsScriptEntity>?,
    @SerializedName("BatchDelay")
    val batchDelay: Long?
) {
    /**
     * Gson maps the JSON values "0", "-1" and "1" to these constants.
     */
    enum class ScriptResultCode {
        @SerializedName("0")
        Success,

        @SerializedName("-1")
        Error,

        @SerializedName("1")
        Unchanged
    }
}
