package com.zennetec.sdk.offline.error

/**
 * Represents errors that can occur in a mobile script flow.
 *
 * This sealed exception class defines the specific script-related error cases.
 */
sealed class MobileScriptError private constructor() : Exception()
{
    /**
     * Represents an error that occurs when the offline cache fails to synchronize.
     */
    object SyncOfflineCacheFailure : MobileScriptError()
}
