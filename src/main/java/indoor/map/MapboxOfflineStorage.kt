/*
 * Reports and clears the on-disk map resource cache through the Mapbox SDK. The constructor makes
 * sure a Mapbox instance exists before it asks for the OfflineManager. getCacheSize walks the
 * cache directory and totals the file sizes in megabytes. clearCache turns the SDK callback into a
 * suspending call that returns the size left after clearing.
 */
package indoor.map

import android.content.Context
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.storage.FileSource
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow

class MapboxOfflineStorage(context: Context): OfflineStorage{
    private val appContext: Context
    private val offlineManager: OfflineManager

    init {
        appContext = context

        // Mapbox is initialised only when no instance exists yet, so it has to come before
        // OfflineManager.getInstance on the next line.
        if (!Mapbox.hasInstance()) {
            Mapbox.getInstance(context, "", WellKnownTileServer.Mapbox)
        }
        offlineManager = OfflineManager.getInstance(context)
    }

    private fun directorySize(dir: File): Long {
        var result = 0L

        // listFiles returns null when dir is not a readable directory, and that case counts as
        // zero bytes.
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                result += if (file?.isDirectory == true) directorySize(file) else if (file?.isFile == true) file.length() else 0L
            }
        }

        return result
    }

    override fun getCacheSize(): Double {
        val cacheDir = File(FileSource.getResourcesCachePath(appContext)) // Use stored context
        val bytes = directorySize(cacheDir)
        // Divides by 1024 squared, so 3,145,728 bytes gives 3.0.
        return bytes / 1024.0.pow(2.0)  // Convert bytes to MB
    }
    override suspend fun clearCache(): Result<Double> = suspendCoroutine { continuation ->
        offlineManager.clearAmbientCache(object : OfflineManager.FileSourceCallback {
            override fun onSuccess() {
                // The size is measured after clearing has finished, so the result is what remains
                // on disk.
                continuation.resume(Result.success(getCacheSize()))
            }

            override fun onError(message: String) {
                continuation.resume(Result.failure(Error(message)))
            }
        })
    }
}
