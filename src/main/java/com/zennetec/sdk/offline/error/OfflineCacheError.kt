package com.zennetec.sdk.offline.error

/**
 * Represents an error that can occur during offline cache operations.
 *
 * This sealed class defines specific error cases that may occur during offline cache
 * operations, such as timeouts during download progress.
 *
 */
sealed class OfflineCacheError private constructor() : Exception()
{
    /**
     * Represents an error that occurs when an offline cache download times out.
     *
     * @property message A descriptive message of the download timeout.
     */
    data class OfflineCacheDownloadTimedOut(override val message: String?) : OfflineCacheError()
}
