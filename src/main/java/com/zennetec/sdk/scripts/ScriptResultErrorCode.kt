/*
 * Script error categories that Gson decodes from ErrorCode values. The numbering skips 4 to 7, and
 * any unlisted value deserializes to null.
 */
package com.zennetec.sdk.scripts

import com.google.gson.annotations.SerializedName

enum class ScriptResultErrorCode {
    @SerializedName("0")General,
    @SerializedName("1")InvalidCalculation,
    @SerializedName("2")UnsupportedCalculation,
    @SerializedName("3")InvalidCondition,
    @SerializedName("8")OneExtendError,
    @SerializedName("9")MinimumWordCount
}
