/*
 * Adapts an InputStream that can be opened again into an Android MediaDataSource for reads at any
 * offset. It tracks how far the current stream has been consumed. Forward reads skip ahead, while
 * backward reads reopen the stream from the start, so mostly sequential readers stay cheap.
 */
package app.attachments

import android.media.MediaDataSource
import java.io.InputStream

open class ProviderMediaDataSource(
    private val streamProvider: () -> InputStream?,
    private val fileSizeProvider: () -> Long
) : MediaDataSource() {
    /**
     * The first stream is opened as soon as the object is built, not on the first read.
     */
    private var stream: InputStream? = streamProvider()
    private var position: Long = 0

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        var read = 0
        // Spool to the requested position in case the caller is not consuming sequentially
        if (position < this.position) {
            timber.log.Timber.e(
                "Seeking stream from ${this.position} to $position. " +
                    "This might not be efficient!"
            )
            stream?.close()
            stream = streamProvider()
            this.position = 0
        }
        // Skips from the tracked offset to the requested one. For example, at 40 with a request
        // for 100 it skips 60, and position grows only by what skip reports.
        this.position += stream?.skip(position - this.position)?.toInt() ?: 0
        read = stream?.read(buffer, offset, size) ?: 0
        this.position += read
        return read
    }

    override fun getSize(): Long {
        return fileSizeProvider()
    }

    override fun close() {
        stream?.close()
    }
}
