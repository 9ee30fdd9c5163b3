package app.attachments

import com.zennetec.sdk.InstanceEnvironment
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.storage.DecryptingFileInputStream
import com.zennetec.storage.SecureStorage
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
        // Every vault path is built from the scope, then the folder name, then the file name.
        return fileVault.exists(*scope, getFolderName(), originalFileName)
    }

    protected fun clearAllAsync(): qw.b {
        // Deletes the whole folder under the current scope on the scheduler that a_2.d() returns.
        return qw.b.E { fileVault.delete(*scope, getFolderName()) }
            .a0(ox.a_2.d())
    }

    protected fun deleteFileAsync(fileName: String): qw.b {
        // Unlike the other delete helpers, this one sets no scheduler, so it runs wherever the
        // caller subscribes.
        return qw.b.F { fileVault.delete(*scope, getFolderName(), fileName) }
    }

    protected fun deleteFilesAsync(filesNames: List<String>): qw.b {
        return qw.b.E {
            filesNames.forEach { fileVault.delete(*scope, getFolderName(), it) }
        }.a0(ox.a_2.d())
    }

    protected fun storeFile(file: File, deleteSource: Boolean): qw.b {
        return fileVault.importFile(file, deleteSource, *scope, getFolderName())
    }

    fun listFiles(): Array<File> = fileVault.listFiles(*scope, getFolderName())

    protected fun buildPath(originalFileName: String): Array<String> {
        return arrayOf(*scope, getFolderName(), originalFileName)
    }

    protected fun listFilesList(): List<File> = fileVault.listFiles(*scope, getFolderName()).toList()

    protected fun openInput(originalFileName: String): DecryptingFileInputStream {
        return fileVault.open(*buildPath(originalFileName))
    }

    protected fun openOutput(originalFileName: String): FileOutputStream {
        return fileVault.openOutputStream(*buildPath(originalFileName))
    }

    /**
     * This is initialised after the constructor parameters, so subclasses must not read it during
     * construction. A blank user identifier gives paths scoped by environment only.
     */
    private val scope: Array<String> = if (userIdentifier.isNullOrBlank()) {
        arrayOf(environmentUrl)
    } else {
        arrayOf(environmentUrl, userIdentifier)
    }

    /**
     * On logout, every file in this store's folder for this scope is deleted.
     */
    override fun clearResourcesOnLogout(environment: InstanceEnvironment, instanceSwitchReason: InstanceSwitchReason): qw.b {
        timber.log.Timber.d("clearResourcesOnLogout for " + javaClass.simpleName)
        return clearAllAsync()
    }
}
