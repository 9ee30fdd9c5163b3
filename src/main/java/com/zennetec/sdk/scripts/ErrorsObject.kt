/*
 * Kept from shrinking so Gson can reflect on it; the errors come from the key
 * ScriptExecutionErrors.
 */
package com.zennetec.sdk.scripts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorsObject(
    val messages: List<String>? = null,
    @SerializedName("ScriptExecutionErrors") val scriptExecutionErrors: List<ScriptExecutionError>
)
