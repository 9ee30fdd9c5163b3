package com.zennetec.sdk.scripts

import androidx.annotation.Keep
import h9.c

@Keep
data class ErrorsObject(
    val messages: List<String>? = null,
    @c("ScriptExecutionErrors") val scriptExecutionErrors: List<ScriptExecutionError>
)
