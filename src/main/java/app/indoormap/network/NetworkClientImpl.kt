package app.indoormap.network

import java.io.InputStream
import java.io.OutputStream

/**
 * The indoor map's cache repository: streams to the entries the positioning SDK caches under a key.
 * Failures (a missing entry included) come back inside the Result.
 */
interface NetworkClientImpl {
    fun openInput(key: String): Result<InputStream>
    fun openOutput(key: String): Result<OutputStream>
}
