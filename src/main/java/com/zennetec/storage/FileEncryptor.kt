/*
 * Contract for chunked encryption: streams write plaintext in chunkSize pieces and read ciphertext
 * in encryptedChunkSize pieces. A null byte result signals failure, which the streams turn into an
 * IOException.
 */
package com.zennetec.storage

import java.io.File
import java.io.FileNotFoundException

interface FileEncryptor {

    val chunkSize: Int
    val encryptedChunkSize: Int

    fun encryptFile(oldFile: File, newFile: File): File

    fun decryptFile(oldFile: File, newFile: File): File

    fun computeHmac(byteArray: ByteArray): ByteArray?

    @Throws(FileNotFoundException::class)
    fun getPlainLength(encryptedFile: File): Long

    fun encryptBytes(byteArray: ByteArray): ByteArray?

    fun decryptBytes(byteArray: ByteArray): ByteArray?
}
