package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.system.Os
import java.io.File
import java.io.IOException

/**
 * Tells whether a picked file is one of the app's own private files, which must not be uploaded.
 */
object SecureFileChecker {

    /**
     * True when [uri] resolves to a file under the app's data directory. A content uri is opened
     * and the file behind its descriptor is checked, so a provider cannot hand out a private file
     * under another name. Throws when the file cannot be opened.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun isInternalFile(context: Context, uri: Uri): Boolean {
        val path = when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> File(uri.path ?: return false).canonicalPath
            else -> {
                val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                    ?: throw IOException("Cannot open $uri")
                descriptor.use { File(Os.readlink("/proc/self/fd/${it.fd}")).canonicalPath }
            }
        }
        val dataDir = File(context.applicationInfo.dataDir).canonicalPath
        return path == dataDir || path.startsWith(dataDir + File.separator)
    }
}
