package app.ui4

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

/** Returns true if given [context] is the owner of [fileDescriptor]. */
@Throws(IOException::class)
fun isFdOwnedByPackage(context: Context, fileDescriptor: ParcelFileDescriptor): Boolean {
    val realPath =
        Files.readSymbolicLink(Paths.get("/proc/self/fd/${fileDescriptor.fd}")).toString()
    val packageName = context.applicationInfo.packageName
    return realPath.contains(packageName)
}

/** Returns true if the file behind [uri] is owned by the package of [context]. */
@Throws(IOException::class)
fun isUriOwnedByPackage(context: Context, uri: Uri) =
    context.contentResolver.openFileDescriptor(uri, "r")?.let { fileDescriptor ->
        val isOwned = isFdOwnedByPackage(context, fileDescriptor)
        fileDescriptor.close()
        isOwned
    } ?: false
