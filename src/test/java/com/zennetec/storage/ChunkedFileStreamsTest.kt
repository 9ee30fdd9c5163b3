/*
 * Round-trips bytes through EncryptingFileOutputStream and DecryptingFileInputStream using
 * HeaderEncryptor, a toy FileEncryptor whose chunks are easy to count. The writer cuts plaintext
 * into chunkSize pieces and writes each encrypted piece. The reader decrypts chunk by chunk, so
 * skip and read must cross chunk boundaries. A chunk that decryptBytes refuses must surface from
 * the reader as an IOException.
 */
package com.zennetec.storage

import java.io.File
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ChunkedFileStreamsTest {
    @get:Rule val folder = TemporaryFolder()

    /** Each chunk becomes its bytes inverted behind a 2-byte length header; refuses a chunk whose header lies. */
    private class HeaderEncryptor : FileEncryptor {
        // 4 plain bytes per chunk become 6 encrypted: the 2-byte header plus 4 inverted bytes.
        override val chunkSize = 4
        override val encryptedChunkSize = 6
        override fun encryptBytes(byteArray: ByteArray): ByteArray? =
            byteArrayOf(0, byteArray.size.toByte()) + byteArray.map { (it.toInt() xor 0xFF).toByte() }
        // Returns null unless the second header byte equals the remaining length. That null is
        // what the stream must turn into an error.
        override fun decryptBytes(byteArray: ByteArray): ByteArray? =
            if (byteArray.size < 2 || byteArray[1].toInt() != byteArray.size - 2) null
            else byteArray.copyOfRange(2, byteArray.size).map { (it.toInt() xor 0xFF).toByte() }.toByteArray()
        // The whole-file methods and getPlainLength throw, so any use of them by the streams fails
        // the test. Only the byte-level calls may be used.
        override fun encryptFile(oldFile: File, newFile: File) = throw UnsupportedOperationException()
        override fun decryptFile(oldFile: File, newFile: File) = throw UnsupportedOperationException()
        // No HMAC is produced.
        override fun computeHmac(byteArray: ByteArray): ByteArray? = null
        override fun getPlainLength(encryptedFile: File) = throw UnsupportedOperationException()
    }

    @Test
    fun writesWholeChunksAndReadsThemBackAcrossBoundaries() {
        val encryptor = HeaderEncryptor()
        val file = folder.newFile()
        // Bytes 0, 30, 60 and so on, each truncated to a byte, so every position holds a distinct
        // value.
        val plain = ByteArray(10) { (it * 30).toByte() }
        EncryptingFileOutputStream(file, encryptor).use { it.write(plain) }
        // two full chunks of 4 and a last one of 2, each with its header
        assertEquals(6L + 6 + 4, file.length())
        // Bytes 2 to 6 of the file are the first chunk's body, so they must not equal the first
        // four plain bytes.
        assertFalse(file.readBytes().copyOfRange(2, 6).contentEquals(plain.copyOfRange(0, 4)))

        DecryptingFileInputStream(file, encryptor).use { input ->
            assertEquals(3L, input.skip(3))
            val rest = ByteArray(20)
            assertEquals(7, input.read(rest, 0, 20))
            assertArrayEquals(plain.copyOfRange(3, 10), rest.copyOfRange(0, 7))
            // After the last chunk the stream reports end of input.
            assertEquals(-1, input.read())
        }
    }

    @Test(expected = IOException::class)
    fun refusesAChunkThatDoesNotDecrypt() {
        val file = folder.newFile()
        // The header claims 9 payload bytes while only 2 follow, so decryptBytes returns null and
        // the first read must throw IOException.
        file.writeBytes(byteArrayOf(0, 9, 1, 2))
        DecryptingFileInputStream(file, HeaderEncryptor()).use { it.read() }
    }
}
