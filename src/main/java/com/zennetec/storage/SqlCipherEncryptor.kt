/*
 * Implements FileEncryptor by running SQLCipher SQL functions on blobs through the readable
 * database of UtilityDatabase. Data moves in chunks of 8192 plaintext bytes, each stored as 8288
 * encrypted bytes (chunkSize plus overhead). transformStream uses this layout for whole-file
 * transforms, and getPlainLength derives the plaintext size from the file length and decrypts only
 * the trailing partial chunk.
 */
package com.zennetec.storage

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

internal class SqlCipherEncryptor @javax.inject.Inject constructor(
    private val utilityDatabase: UtilityDatabase,
    private val key: String,
) : FileEncryptor {

    /**
     * Maps each direction to the member function applied per chunk, so one loop in transformStream
     * serves both.
     */
    enum class CryptoOperation(
        val cipherOperation: SqlCipherEncryptor.(ByteArray) -> ByteArray?,
    ) {
        ENCRYPT(SqlCipherEncryptor::encryptBytes),
        DECRYPT(SqlCipherEncryptor::decryptBytes),
    }

    override val chunkSize: Int = 8 * 1024 /* 8 Ko*/
    /**
     * Bytes that encryption adds to each chunk, so a full encrypted chunk is 8192 + 96 = 8288
     * bytes.
     */
    private val overhead: Int = 96
    override val encryptedChunkSize: Int = chunkSize + overhead

    private fun runSqlFunction(byteArray: ByteArray, function: String): ByteArray? {
        val cursor = utilityDatabase.openHelper.readableDatabase
            .query("select ${function}(?)", arrayOf<Any>(byteArray))
        // A query with no row yields null, which callers treat as a failed operation.
        if (!cursor.moveToNext()) {
            return null
        }
        return cursor.getBlob(0).also {
            cursor.close()
        }
    }

    private fun transformFile(oldFile: File, newFile: File, cryptoOperation: CryptoOperation) {
        try {
            // A FileNotFoundException is only logged, so encryptFile and decryptFile still return
            // newFile.
            val fileInputStream = FileInputStream(oldFile)
            val fileOS = FileOutputStream(newFile)
            transformStream(fileInputStream, fileOS, cryptoOperation)
            fileInputStream.close()
            fileOS.close()
        } catch (ex: FileNotFoundException) {
            timber.log.Timber.e(ex)
        }
    }

    override fun encryptFile(oldFile: File, newFile: File): File {
        transformFile(oldFile, newFile, CryptoOperation.ENCRYPT)
        return newFile
    }

    override fun decryptFile(oldFile: File, newFile: File): File {
        transformFile(oldFile, newFile, CryptoOperation.DECRYPT)
        return newFile
    }

    override fun computeHmac(byteArray: ByteArray): ByteArray? =
        runSqlFunction(byteArray, "sqlcipher_vle_hmac")

    private fun readLastChunkPlainLength(
        encryptedFile: File,
        encryptedLength: Long,
        lastEncryptedChunkSize: Int,
    ): Int {
        val raf = RandomAccessFile(encryptedFile, "r")
        return raf.use {
            raf.seek(encryptedLength - lastEncryptedChunkSize)
            val allBytes = ByteArray(lastEncryptedChunkSize)
            raf.read(allBytes, 0, lastEncryptedChunkSize)
            // A failed decryption counts as zero plaintext bytes.
            decryptBytes(allBytes)?.size ?: 0
        }
    }

    @Throws(FileNotFoundException::class)
    override fun getPlainLength(encryptedFile: File): Long {
        val encryptedLength = encryptedFile.length()
        // Example: length 17076 = 2 × 8288 + 500 gives a 500-byte last chunk, which is decrypted
        // for its plain size p, and the result is 2 × 8192 + p. An empty file gives 0.
        val lastEncryptedChunkSize = (encryptedLength % encryptedChunkSize).toInt()
        val lastChunkPlainLength =
            if (lastEncryptedChunkSize > 0)
                readLastChunkPlainLength(encryptedFile, encryptedLength, lastEncryptedChunkSize)
            else 0
        val fullChunkAmount = (encryptedLength - lastEncryptedChunkSize) / encryptedChunkSize
        return lastChunkPlainLength + chunkSize * fullChunkAmount
    }

    override fun encryptBytes(byteArray: ByteArray): ByteArray? =
        runSqlFunction(byteArray, "sqlcipher_vle_encrypt")

    override fun decryptBytes(byteArray: ByteArray): ByteArray? =
        runSqlFunction(byteArray, "sqlcipher_vle_decrypt")

    private fun transformStream(
        `is`: FileInputStream,
        os: FileOutputStream,
        cryptoOperation: CryptoOperation,
    ) {
        // Encryption reads 8192-byte plaintext chunks, and decryption reads 8288-byte ciphertext
        // chunks, so each read covers exactly one chunk as written.
        val chunkOverhead = if (cryptoOperation == CryptoOperation.ENCRYPT) 0 else overhead
        val buf = ByteArray(chunkSize + chunkOverhead)
        while (`is`.available() > 0) {
            var read = `is`.read(buf)
            // A short final read is trimmed so that only the bytes actually read are transformed.
            val bufToUse = if (read < buf.size) buf.copyOfRange(0, read) else buf
            var res = cryptoOperation.cipherOperation(this, bufToUse)
            if (res != null) {
                os.write(res)
            } else {
                throw IllegalStateException()
            }
        }
    }
}
