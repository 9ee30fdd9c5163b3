/*
 * Gson model of one script error. Every field is nullable, and an unknown ErrorCode deserializes
 * to a null scriptResultErrorCode.
 */
package com.zennetec.sdk.scripts

import com.google.gson.annotations.SerializedName

data class UIRulesScriptResultError(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("ErrorCode")
    val scriptResultErrorCode: ScriptResultErrorCode?,

    @SerializedName("ErrorStack")
    val errorStackTrace: String? = null
)
