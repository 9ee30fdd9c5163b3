package com.zennetec.sdk.scripts

import app.veldavex.ClientsScriptEntity
import com.google.gson.JsonElement
import h9.c

data class UIRulesScriptResult(
    @c("ResultCode")
    val scriptResultCode: ScriptResultCode,
    @c("Data")
    val data: JsonElement?,
    @c("Error")
    val scriptResultError: ScriptResultError?,
    @c("BatchRequest")
    val asyncBatchRequest: JsonElement?,
    @c("Scripts")
    val veldaVex: List<ClientsScriptEntity>?,
    @c("BatchDelay")
    val batchDelay: Long?
) {
    /**
     * The result codes arrive as the strings "0", "-1" and "1". A value outside these does not map
     * to a constant.
     */
    enum class ScriptResultCode {
        @c("0")
        Success,

        @c("-1")
        Error,

        @c("1")
        Unchanged
    }
}
