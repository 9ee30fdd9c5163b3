/*
 * An exception Gson can fill from JSON by reading the Message and ErrorCode keys, so a parsed
 * error can be thrown directly.
 */
package com.zennetec.sdk.scripts

import com.google.gson.annotations.SerializedName

data class  ScriptExecutionError(
    @SerializedName("Message") override val message: String?,
    @SerializedName("ErrorCode") val errorCode: ErrorCode?
): Exception(message) {

    /**
     * Codes arrive as numeric strings that SerializedName maps to constants, so "4" becomes
     * ActionUnavailableOffline; a value with no match reads as null.
     */
    enum class ErrorCode {
        @SerializedName("0") General,
        @SerializedName("1") InvalidCalculation,
        @SerializedName("2") UnsupportedCalculation,
        @SerializedName("3") InvalidCondition,
        @SerializedName("4") ActionUnavailableOffline,
        @SerializedName("5") DocumentUnavailableOfflineError,
        @SerializedName("6") RecordUnavailableOfflineError,
    }
}
