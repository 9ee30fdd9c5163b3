package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Tells whether a picked file lies inside the app's own data directory, so that a file chosen for
 * upload cannot be one of the app's private files.
 */
object SecureFileChecker {

    @JvmStatic
    fun isInternalFile(context: Context, uri: Uri?): Boolean {
        val path = uri?.takeIf { it.scheme == null || it.scheme == "file" }?.path ?: return false
        val dataDir = File(context.applicationInfo.dataDir).canonicalPath
        val filePath = File(path).canonicalPath
        return filePath == dataDir || filePath.startsWith(dataDir + File.separator)
    }
}
