package com.zennetec.sdk.scripts

import h9.c

/**
 * The JSON keys are capitalised, and message is also passed to Exception, so getMessage returns
 * it.
 */
data class  ScriptExecutionError(
    @c("Message") override val message: String?,
    @c("ErrorCode") val errorCode: ErrorCode?
): Exception(message) {

    /**
     * Codes map from string keys "0" through "6". Any other code gives no match.
     */
    enum class ErrorCode {
        @c("0") General,
        @c("1") InvalidCalculation,
        @c("2") UnsupportedCalculation,
        @c("3") InvalidCondition,
        @c("4") ActionUnavailableOffline,
        @c("5") DocumentUnavailableOfflineError,
        @c("6") RecordUnavailableOfflineError,
    }
}
