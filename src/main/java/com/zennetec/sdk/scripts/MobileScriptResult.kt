/*
 * Gson model of a script result: a Code enum plus optional raw Data JSON and Errors, each null
 * when absent.
 */
package com.zennetec.sdk.scripts

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class MobileScriptResult(
    @SerializedName("Code")
    val mobileScriptResultCode: MobileScriptResultCode,
    @SerializedName("Data")
    val data: JsonElement? = null,
    @SerializedName("Errors")
    val errors: ErrorsObject? = null
)
