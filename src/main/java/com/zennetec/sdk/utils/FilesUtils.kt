package com.zennetec.sdk.utils

import java.util.UUID
import javax.inject.Inject

/**
 * Names for the app's temporary files.
 */
class FilesUtils @Inject constructor() {

    /**
     * A new name starting with [prefix] that no earlier call gave, for a file that is written once
     * and deleted after reading.
     */
    fun createTempFile(prefix: String): String = prefix + UUID.randomUUID().toString()
}
