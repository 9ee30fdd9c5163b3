/*
 * Stores a subclass's files in encrypted storage under one folder inside a scope built from the
 * environment and user, and clears that folder on logout. Subclasses supply only the folder name.
 * Every read, write, list and delete builds its path as scope, then folder, then file name. The
 * delete methods return Completables that do nothing until subscribed.
 */
package app.attachments

import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.storage.DecryptingFileInputStream
import com.zennetec.storage.SecureStorage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

abstract class BaseFileStore(
    private val fileVault: SecureStorage,
    private val environmentUrl: String,
    userIdentifier: String
) : VirtualAgentListener {

    abstract fun getFolderName(): String
    protected fun getVault(): SecureStorage = fileVault

    fun hasFile(originalFileName: String): Boolean {
        return fileVault.exists(*scope, getFolderName(), originalFileName)
    }

    protected fun clearAllAsync(): Completable {
        // Deletes the whole folder under the current scope on the scheduler that Schedulers.io() returns.
        return Completable.fromAction { fileVault.delete(*scope, getFolderName()) }
            .subscribeOn(Schedulers.io())
    }

    protected fun deleteFileAsync(fileName: String): Completable {
        // No scheduler is set here, so this delete runs on the thread that subscribes, unlike the
        // two other deletes.
        return Completable.fromCallable { fileVault.delete(*scope, getFolderName(), fileName) }
    }

    protected fun deleteFilesAsync(filesNames: List<String>): Completable {
        return Completable.fromAction {
            filesNames.forEach { fileVault.delete(*scope, getFolderName(), it) }
        }.subscribeOn(Schedulers.io())
    }

    protected fun storeFile(file: File, deleteSource: Boolean): Completable {
        return fileVault.importFile(file, deleteSource, *scope, getFolderName())
    }

    fun listFiles(): Array<File> = fileVault.listFiles2(*scope, getFolderName())

    protected fun buildPath(originalFileName: String): Array<String> {
        return arrayOf(*scope, getFolderName(), originalFileName)
    }

    protected fun listFilesList(): List<File> = fileVault.listFiles2(*scope, getFolderName()).toList()

    protected fun openInput(originalFileName: String): DecryptingFileInputStream {
        return fileVault.open(*buildPath(originalFileName))
    }

    protected fun openOutput(originalFileName: String): FileOutputStream {
        return fileVault.openOutputStream(*buildPath(originalFileName))
    }

    /**
     * Scope is the environment URL alone when the user identifier is blank, and the URL then the
     * user otherwise. For example, URL "u" and user "x" put file "a" of folder "f" at [u, x, f,
     * a], which keeps one user's files apart from another's.
     */
    private val scope: Array<String> = if (userIdentifier.isNullOrBlank()) {
        arrayOf(environmentUrl)
    } else {
        arrayOf(environmentUrl, userIdentifier)
    }

    /**
     * Runs as a logout step; the returned Completable deletes this store's whole folder under the
     * current scope.
     */
    override fun collectLogoutSteps(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason): Completable {
        timber.log.Timber.d("clearResourcesOnLogout for " + javaClass.simpleName)
        return clearAllAsync()
    }
}
