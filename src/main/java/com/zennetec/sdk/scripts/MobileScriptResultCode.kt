/*
 * Gson maps the JSON values 200, 304 and 400 to these codes.
 */
package com.zennetec.sdk.scripts

import com.google.gson.annotations.SerializedName

enum class MobileScriptResultCode {
    @SerializedName("200")Success,
    @SerializedName("304")Unchanged,
    @SerializedName("400")Error
}
