package com.zennetec.storage

import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Encrypted file storage addressed by keys, where each key is a path of namespace segments ending
 * in a name.
 */
interface SecureStorage {
    /**
     * imports the file into the given namespace
     * @return returns the completable of this import request
     */
    @Throws(IllegalArgumentException::class)
    fun importFile(sourceFile: File, deleteSource: Boolean = true, vararg intoNameSpace: String): Completable

    /**
     * @return returns size of decrypted file in bytes
     */
    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    fun getFileSize(vararg key: String): Long

    /**
     * @return returns same file that is stored in vault, but decrypted
     */
    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    fun decryptToTempFile(vararg key: String): File

    /**
     * Clears the temp directory of this vault.  Typically if the App is
     * backgrounded, which should be used at that time.  Does not handle
     * re-caching files -- call [decryptToTempFile] again if the cache needs
     * to be "rehydrated"
     */
    fun clearTempFiles()

    /**
     * Moves the stored encrypted file; its content is not re-encrypted, only its location changes.
     */
    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    fun move(sourceKey: Array<String>, destinationKey: Array<String>)

    /**
     * @return an outputstream that writes the data encrypted into this vault
     */
    @Throws(IllegalArgumentException::class)
    fun openOutputStream(vararg key: String): FileOutputStream

    @Throws(IllegalArgumentException::class)
    fun getTotalSize(vararg nameSpace: String): Long

    @Throws(IllegalArgumentException::class)
    fun listFiles2(vararg nameSpace: String): Array<File>

    @Throws(IllegalArgumentException::class)
    fun exists(vararg key: String): Boolean

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    fun delete(vararg key:String):Boolean

    /**
     * returns a [DecryptingFileInputStream] for the stored [key]
     *
     * @throws FileNotFoundException when the [key] doesn't exist
     */
    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    fun open(vararg key: String): DecryptingFileInputStream

    fun getTempDir(): File

    /**
     * Clears existing vault content once, keeping the temp directory.
     */
    fun prune()

    @Throws(IOException::class)
    fun isValid(vararg key: String): Boolean

    /**
     * Maps a plaintext segment to the name used on disk.
     */
    fun encodeName(plaintext: String): String


}
