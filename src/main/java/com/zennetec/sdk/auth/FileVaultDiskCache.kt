/*
 * Implements Glide's disk cache on top of encrypted SecureStorage, keeping every entry in the
 * Glide namespace under a file name from SafeKeyGenerator. get decrypts a stored entry to a
 * temporary file for Glide to read. put lets Glide's writer fill a plain file in the vault's temp
 * directory, then imports that file into the vault. An existing entry is never overwritten.
 */
package com.zennetec.sdk.auth

import app.logging.Logs
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.zennetec.storage.SecureStorage
import com.zennetec.storage.StorageNamespace
import javax.inject.Inject
import logging.Logger

// This class is an implementation for Glide to give us control over the content it caches to disk.
class FileVaultDiskCache @Inject constructor(
    private val fileVault: SecureStorage,
    private val safeKeyGenerator: SafeKeyGenerator
) : DiskCache {
    /**
     * Returns the file name under which the item for [key] is stored in the disk cache
     */
    private fun getFileName(key: Key): String? {
        val fileName: String? = safeKeyGenerator.getSafeKey(key)
        if (fileName == null) {
            Logs.log("Attempted to get null file name called with key: $key")
        }
        return fileName
    }

    override fun get(key: Key): java.io.File? {
        Logger.d("get() file with key: $key")
        // A key with no safe name is treated as a cache miss.
        val fileName = getFileName(key) ?: return null

        if (!fileVault.exists(StorageNamespace.Glide.toString(), fileName)) {
            Logger.d("Cannot file get from FileVault: $fileName")
            return null
        }

        var fetchedFile: java.io.File? = null
        // An IllegalArgumentException from decryption is logged and reported to Glide as a miss
        // (null); other exceptions are not caught here.
        try {
            fetchedFile = fileVault.decryptToTempFile(StorageNamespace.Glide.toString(), fileName)
        } catch (e: IllegalArgumentException) {
            Logs.logException(e, "FileVault error getting file: $fileName")
        }
        return fetchedFile
    }

    override fun put(key: Key, writer: DiskCache.Writer?) {
        Logger.d("Putting file with key: $key. writer: $writer")

        if (writer == null) {
            Logs.log("Null DiskCache.Writer, cannot write key: $key")
            return
        }

        val fileName: String = getFileName(key) ?: return

        // Because the stored entry is kept, the first successful write for a key wins.
        if (fileVault.exists(StorageNamespace.Glide.toString(), fileName)) {
            Logs.log("File already stored. Aborting duplicate write for: $fileName")
            return
        }

        // create the outfile from glide
        val tempItemFile = java.io.File(fileVault.getTempDir().path, fileName)

        // When the writer reports failure, the temp file is deleted so that partial output is not
        // left in the temp directory.
        if (!writer.write(tempItemFile)) {
            Logs.log("Unsuccessful Glide DiskCache write for file: ${tempItemFile.name}")
            tempItemFile.delete()
            return
        }

        // blockingAwait makes put return only after the import has finished; an import error is
        // thrown from put.
        fileVault
            .importFile(tempItemFile, true, StorageNamespace.Glide.toString())
            .blockingAwait()
    }

    override fun delete(key: Key) {
        val fileName = getFileName(key) ?: return
        fileVault.delete(StorageNamespace.Glide.toString(), fileName)
    }

    /** Removes every file cached under the Glide namespace. */
    override fun clear() {
        fileVault.delete(StorageNamespace.Glide.toString())
    }
}
