/*
 * Buffers written plaintext and writes it to the file as encrypted chunks of at most chunkSize
 * plaintext bytes each. Each full buffer is encrypted by the FileEncryptor and written through the
 * superclass. The stream must be closed so that the final partial chunk is written.
 */
package com.zennetec.storage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

internal class EncryptingFileOutputStream(
    private val file: File,
    private val encryptor: FileEncryptor,
) : FileOutputStream(file) {

    private var buffer: ByteArray = ByteArray(encryptor.chunkSize)
    private var position = 0

    @Override
    override fun write(b: Int) {
        // A full buffer is encrypted only when the next byte arrives, so exactly chunkSize bytes
        // stay buffered until another write or close.
        if (position == buffer.size) {
            flushBuffer()
        }
        buffer[position++] = b.toByte()
    }

    @Override
    override fun write(bytes: ByteArray, off: Int, len: Int) {
        // off + len is the exclusive end, so exactly len bytes are passed on.
        bytes.copyOfRange(off, len + off).forEach { write(it.toInt()) }
    }

    @Override
    override fun write(bytes: ByteArray) {
        bytes.forEach { write(it.toInt()) }
    }

    private fun flushBuffer() {
        val resize = buffer.copyOfRange(0, position)
        val encrypted = encryptor.encryptBytes(resize)
            ?: throw IOException("Can't encrypt bytes to file: ${file.absolutePath}")
        super.write(encrypted, 0, encrypted.size)
        // Clears the plaintext before the buffer is reused.
        buffer.fill(0)
        position = 0
    }

    @Override
    override fun close() {
        if (position > 0) {
            flushBuffer() // Flush remaining bytes
        }
        super.close()
        buffer.fill(0)
    }

    @Override
    override fun getChannel(): FileChannel {
        throw UnsupportedOperationException(
            "Not implemented.. please do so in ${EncryptingFileOutputStream::class.simpleName} if needed"
        )
    }
}
