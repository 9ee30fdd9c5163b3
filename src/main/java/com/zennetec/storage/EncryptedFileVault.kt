/*
 * Stores files encrypted under baseDir and maps each key, a path of string segments, to nested
 * directories whose names are encrypted by the encryptor and then encoded by byteEncoder. Every
 * public operation finds its file through resolveDirectory, resolveFile and getExistingFile, so
 * they all share that name mapping. Plaintext copies are written into tmpDir and are removed by
 * clearTempFiles, which also runs when the lifecycle observer reports that the app went to the
 * background. Imports and deletes are published on eventSubject, and prune wipes the vault once,
 * then records that with a marker directory.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import lifecycle.LifecycleAware
import timber.log.Timber
import lifecycle.GeoLocator
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implementation of [SecureStorage] that keeps its files encrypted below a
 * base directory.
 *
 * Directories are used to represent namespacing.
 *
 * The directory and file names are encoded with [encodeName].
 */
class EncryptedFileVault @javax.inject.Inject internal constructor(
    private val encryptor: FileEncryptor,
    private val backgroundLifecycleObserver: GeoLocator,
    private val byteEncoder: KeystoreHmacSigner.Base64Encoder,
    private val baseDir: File,
    private val tmpDir: File
) : SecureStorage, LifecycleAware {

    /**
     * Name of the marker directory in the metadata namespace; once it exists, prune does nothing.
     */
    private val migrationDirName = "MIGRATION_1"

    init {
        // Registering here lets onBackgrounded clear the decrypted temp files.
        backgroundLifecycleObserver.register(this)

    }

    /**
     * As a PublishSubject, it gives subscribers only the events published after they subscribe.
     */
    private val eventSubject = PublishSubject.create<StorageEvent>()


    /**
     * returns the directory [File] for the given [nameSpace], encoding each
     * segment and stopping at the first empty one; it does not check that
     * it exists.
     */
    @Throws(IllegalArgumentException::class)
    private fun resolveDirectory(vararg nameSpace: String): File {
        checkNamespace(*nameSpace)
        var dir = baseDir
        for (segment in nameSpace) {
            // An empty segment ends the path, so ("a", "", "b") resolves to
            // baseDir/encodeName("a").
            if (segment.isEmpty()) {
                break
            }
            dir = File(dir, encodeName(segment))
        }
        return dir
    }


    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    private fun getExistingFile(vararg nameSpace: String): File {
        checkNamespace(*nameSpace)
        val file = resolveFile(*nameSpace)
        if (!file.exists()) {
            throw FileNotFoundException(file.absolutePath)
        }
        return file
    }

    @Throws(IllegalArgumentException::class)
    private fun resolveFile(vararg nameSpace: String): File {
        checkNamespace(*nameSpace)
        // All segments but the last name the directory and the last names the file, so ("docs",
        // "a.pdf") becomes baseDir/encodeName("docs")/encodeName("a.pdf"); an empty key makes
        // last() throw NoSuchElementException.
        val dir = resolveDirectory(*(nameSpace.dropLast(1).toTypedArray()))
        return File(dir, encodeName(nameSpace.last()))
    }

    private fun hasHeader(bytes: ByteArray): Boolean {
        // take returns fewer than six bytes for a short file, so such a file never matches.
        return bytes.take(headerBytes.size) == headerBytes
    }

    /**
     * Goes through getExistingFile, so only the marker's existence counts, not its type.
     */
    private fun isMigrated() = exists(StorageNamespace.Metadata.namespace, migrationDirName)

    private fun ensureMigrationDir() {
        val migrationDir = resolveDirectory(StorageNamespace.Metadata.namespace, migrationDirName)
        if (!migrationDir.exists()) {
            migrationDir.mkdirs()
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun checkNamespace(
        vararg nameSpace: String?
    ) {
        // Kotlin callers cannot pass null segments, so this check only matters for callers written
        // in Java.
        if (nameSpace.contains(null)) {
            throw IllegalArgumentException("Namespace contains null")
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun importFile(sourceFile: File, deleteSource: Boolean, vararg intoNameSpace: String): Completable {
        // The work runs on subscription, and an exception from encryptInto reaches the subscriber
        // as onError.
        return Completable.create { emitter ->
            encryptInto(sourceFile, *intoNameSpace)

            // The source is removed only after encryption has returned.
            if (deleteSource) {
                sourceFile.delete()
            }

            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }.doFinally {
            // doFinally runs after completion, error or disposal, so the event fires even when the
            // import failed.
            eventSubject.onNext(DirectoryKeyStorage(arrayOf(*intoNameSpace), false))
        }
    }

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    override fun getFileSize(vararg key:String):Long{
        // Reports the plaintext length from the encryptor, not the encrypted size on disk.
        return encryptor.getPlainLength(getExistingFile(*key))
    }



    private fun decryptToTemp(source: File, name: String? = null): File {
        // Without a name, the temp file takes the encoded name of the stored file.
        val tmpFile = File(tmpDir, name ?: source.name)
        return encryptor.decryptFile(source, tmpFile)
    }

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    override fun decryptToTempFile(vararg key:String): File {
        Timber.d("Starting temp decrypt %s", key.joinToString("/"))
        // Passing the last key segment gives the temp copy its readable name.
        return decryptToTemp(getExistingFile(*key), key.last()).apply {
            Timber.d("Decrypted Temporarily %s %s", absolutePath, length())
        }
    }

    override fun clearTempFiles() {
        // listFiles returns null when tmpDir is missing, and then nothing is deleted.
        tmpDir.listFiles()?.forEach { file ->
            Timber.d("Deleting tmp file %s", file.absolutePath)
            file.deleteRecursively()
        }
    }

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    override fun move(sourceKey: Array<String>, destinationKey: Array<String>) {
        val source = getExistingFile(*sourceKey)
        val dest = resolveFile(*destinationKey)
        val destDir = dest.parentFile ?: throw FileNotFoundException()
        destDir.mkdirs()
        // The ciphertext moves unchanged, and only its path is rebuilt from destinationKey.
        source.renameTo(dest)
    }

    @Throws(IllegalArgumentException::class)
    private fun encryptInto(source: File, vararg nameSpace: String): File {
        checkNamespace(*nameSpace)
        // Here nameSpace names only the directory; the file name comes from source.name, so
        // importing x.jpg into ("photos") stores it under the key ("photos", "x.jpg").
        val dir = resolveDirectory(*nameSpace)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return encryptor.encryptFile(source, File(dir, encodeName(source.name)))
    }

    @Throws(IOException::class)
    override fun isValid(vararg key: String): Boolean {
        return try {
            val temp = decryptToTemp(getExistingFile(*key))
            // Decrypts the whole file into tmpDir and reads it into memory, and the copy stays
            // there until clearTempFiles. A missing file gives false; other IO errors propagate.
            hasHeader(temp.readBytes())
        } catch (e: FileNotFoundException) {
            false
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun openOutputStream(vararg key: String): FileOutputStream {
        // Going through delete also publishes a delete event for the old entry.
        if (exists(*key)) {
            Timber.d("Warning, overwriting file in vault: %s",key)
            delete(*key)
        }
        val dest = resolveFile(*key)
        dest.parentFile?.let{
            if (!it.exists()) it.mkdirs()
        } ?: throw IllegalArgumentException()
        return EncryptingFileOutputStream(dest,encryptor)
    }

    @Throws(IllegalArgumentException::class)
    override fun getTotalSize(vararg nameSpace: String): Long {
        return try {
            val dir = requireDirectory(*nameSpace)
            // Sums File.length, i.e. the stored encrypted sizes, and a missing or non-directory
            // namespace yields 0 through the catch.
            return dir.listFiles().orEmpty().fold(0L) { acc, next ->
                if (next.isDirectory) {
                    val nestedSize = getTotalSize(*nameSpace, next.name)
                    acc + nestedSize
                } else {
                    acc + next.length()
                }
            }
        } catch (e: IllegalArgumentException) {
            0
        }
    }

    /**
     * Keeps plaintext copies from outliving the app's time in the foreground.
     */
    override fun onBackgrounded() {
        clearTempFiles()
    }

    @Throws(IllegalArgumentException::class)
    override fun listFiles2(vararg nameSpace: String): Array<File> {
        return try {
            // The returned files carry encoded names, not plaintext ones, and a missing namespace
            // gives an empty array.
            return requireDirectory(*nameSpace).listFiles() ?: emptyArray()
        } catch (e: IllegalArgumentException) {
            return emptyArray()
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun exists(vararg key: String): Boolean {
        return try {
            // Directories also count as existing, since getExistingFile checks only exists().
            getExistingFile(*key)
            true
        } catch (e: FileNotFoundException) {
            false
        }
    }

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    override fun delete(vararg key: String): Boolean{
        val file = getExistingFile(*key)
        // A directory is removed recursively; the event's flag tells whether the key was a
        // directory, and it is published before the deletion runs, whatever its result.
        return if (file.isDirectory) {
            eventSubject.onNext(FileKeyStorage(arrayOf(*key),true))
            file.deleteRecursively()
        } else {
            eventSubject.onNext(FileKeyStorage(arrayOf(*key),false))
            file.delete()
        }
    }

    @Throws(FileNotFoundException::class, IllegalArgumentException::class)
    override fun open(vararg key: String): DecryptingFileInputStream {
        return DecryptingFileInputStream(getExistingFile(*key),encryptor,*key)
    }

    @Throws(IllegalArgumentException::class)
    private fun requireDirectory(vararg nameSpace: String): File {
        checkNamespace(*nameSpace)
        val dir = resolveDirectory(*nameSpace)
        // Rejects both a missing path and a plain file, with the path as the message.
        if (!dir.exists() || !dir.isDirectory) {
            throw IllegalArgumentException(dir.absolutePath)
        }
        return dir
    }

    override fun prune() {
        if (isMigrated()) return
        // delete all vault content except the temp directory
        listFiles2()
            .filter { it != tmpDir }
            .forEach {
                // Each top-level entry of baseDir is removed unless it equals tmpDir by File
                // equality.
                it.deleteRecursively()
            }
        // Written only after the wipe, so if the wipe is interrupted, the next prune wipes again.
        ensureMigrationDir()
    }

    override fun encodeName(plaintext: String): String {
        val bytesValue = plaintext.toByteArray(Charsets.UTF_8)
        val encryptedBytes = encryptor.encryptBytes(bytesValue)
        return byteEncoder.encode(encryptedBytes ?: byteArrayOf())
    }

    override fun getTempDir(): File = tmpDir

    fun getBaseDir(): File = baseDir

    companion object {
        /**
         * The six-byte prefix that hasHeader expects at the start of decrypted content.
         */
        private val headerBytes = listOf<Byte>(
                0xEF.toByte(),
                0xB7.toByte(),
                0x90.toByte(),
                0xEF.toByte(),
                0xB7.toByte(),
                0x91.toByte()
        )
    }

}
