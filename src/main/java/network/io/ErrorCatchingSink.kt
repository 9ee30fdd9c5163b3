package network.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Forwards to a [z] and suppresses any IO exceptions, reporting each one to [onException].
 * After the first failure, writes are skipped and flush and close do nothing.
 */
open class ErrorCatchingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /**
     * Once set, this never resets, so onException runs at most once and every later call returns
     * early.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // The bytes are consumed anyway, so the source is drained as if the write had worked.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) {
            return
        }

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        if (failed) {
            return
        }

        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
