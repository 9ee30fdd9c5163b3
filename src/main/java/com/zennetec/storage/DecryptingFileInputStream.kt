/*
 * Reads a file stored as a series of encrypted chunks and returns its plaintext. fillBuffer reads
 * one encrypted chunk from the file through the superclass, decrypts it with the FileEncryptor
 * into buffer and resets position. Every public read and skip path goes through the single-byte
 * read(), which refills the buffer whenever the current chunk is used up.
 */
package com.zennetec.storage

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel

class DecryptingFileInputStream(
    private val file: File,
    private val encryptor: FileEncryptor,
    vararg val keys: String,
) : FileInputStream(file) {
    private var buffer: ByteArray = byteArrayOf()
    private var position = 0

    @Override
    override fun read(): Int {
        // A count of zero means the current decrypted chunk is used up, so the next chunk is
        // decrypted before any byte is returned.
        if (available() == 0) {
            if (!fillBuffer()) {
                return -1
            }
        }
        // Masking with 0xFF maps the signed byte to 0..255, which keeps -1 free to mean end of
        // stream.
        return buffer[position++].toInt() and 0xFF
    }

    @Override
    override fun read(destinationByteBuffer: ByteArray, offset: Int, length: Int): Int {
        // Reads into a temporary array and copies only the bytes actually read. For example,
        // length 10 with 4 plaintext bytes left at the end of the file copies 4 bytes to offset
        // and returns 4.
        val bufferArray = ByteArray(length)
        val readSize = read(bufferArray)
        return if (readSize != -1) {
            bufferArray.copyInto(
                destination = destinationByteBuffer, destinationOffset = offset,
                startIndex = 0, endIndex = readSize
            )
            readSize
        } else {
            -1
        }
    }

    @Override
    override fun read(bytes: ByteArray): Int {
        for (i in bytes.indices) {
            val next = read()
            if (next == -1) {
                // A short read returns the partial count, and -1 is returned only when no byte
                // could be read.
                return if (i == 0) -1 else i
            }
            bytes[i] = next.toByte()
        }
        return bytes.size
    }

    private fun fillBuffer(): Boolean {
        val bufferSize = encryptor.encryptedChunkSize
        val buf = ByteArray(bufferSize)

        // Assumes the writer's layout, in which every encrypted chunk except the last is exactly
        // encryptedChunkSize bytes; the last, shorter chunk is trimmed before decrypting.
        val readSize = super.read(buf, 0, bufferSize)
        return if (readSize == -1) {
            false
        } else {
            val encryptedByteArray = buf.copyOfRange(0, readSize)
            buffer = encryptor.decryptBytes(encryptedByteArray)
                ?: throw IOException("Can't decrypt data from file: ${file.absolutePath}")
            position = 0
            true
        }
    }

    @Override
    override fun available(): Int {
        return (buffer.size - position)
    }

    @Override
    override fun close() {
        super.close()
        // Zeroes the last decrypted plaintext held in memory.
        buffer.fill(0)
    }

    @Override
    override fun getChannel(): FileChannel {
        throw UnsupportedOperationException(
            "Not implemented.. please do so in ${DecryptingFileInputStream::class.simpleName} if needed"
        )
    }

    @Override
    /**
     * Skips by reading through the decrypted data.
     */
    override fun skip(numberOfBytesToSkip: Long): Long {
        var skippedBytes = 0.toLong()
        // Bytes are decrypted and dropped one at a time, so skipping costs as much as reading.
        while (skippedBytes < numberOfBytesToSkip) {
            val next: Int = read()
            if (next == -1) {
                return skippedBytes
            }
            skippedBytes++
        }
        return numberOfBytesToSkip
    }
}
