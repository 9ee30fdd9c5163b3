package util

import java.io.InputStream

/**
 * Helpers for reading streams.
 */
object StreamUtils {

    /**
     * Reads [input] to its end and closes it.
     */
    @JvmStatic
    fun readBytes(input: InputStream): ByteArray = input.use { it.readBytes() }
}
