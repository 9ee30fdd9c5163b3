/*
 * Sends a bitmap to Cloud Vision and returns the names of the detected objects as a Result2. The
 * API key is read from server properties at call time, and without it the call fails at once.
 * Otherwise the bitmap is PNG-encoded to Base64 and sent with the package name and signature hash.
 * The response objects are then filtered by score.
 */
package app.vision

import android.graphics.Bitmap
import android.util.Base64
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest
import com.zennetec.mobilesky.utils.PackageSignatureHasher
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Provider

class GoogleVisionService @Inject constructor(
    private val serverPropertiesRepo: Provider<ServerPropertiesStore>,
    private val googleCloudService: GoogleCloudApi,
    private val packageUtils: PackageSignatureHasher,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Consumes the bitmap: once a key is found, it is recycled after encoding, so callers must not
     * reuse it. The default threshold of 0 keeps every object, including unscored ones.
     */
    suspend fun detectObjects(bitmap: Bitmap, threshold: Float = 0.00f): Result2<List<String>> {
        return withContext(coroutineDispatcher) {
            // Read on each call through the Provider.
            val apiKey = serverPropertiesRepo.get()?.imageRecognitionApiKey
            apiKey?.let {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream)
                val byteArray = stream.toByteArray()
                val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                bitmap.recycle()

                val visionRequest = CloudVisionLabelRequest(encoded)
                // Any exception from the request becomes a Failure instead of propagating.
                try {
                    val response = googleCloudService.annotateImage(
                        apiKey,
                        packageUtils.packageName,
                        packageUtils.getSignatureHash(),
                        visionRequest
                    )
                    var labels = response.objects
                    // Missing scores count as 0. With a threshold of 0.5, an object scored 0.7
                    // stays while unscored ones drop. Nameless objects are then skipped.
                    labels = labels.filter { (it.score ?: 0.0f) >= threshold }
                    Result2.Success(labels.mapNotNull { it.name })
                } catch (e: Exception) {
                    Result2.Failure(e)
                }
            } ?: Result2.Failure(Exception("No api key"))
        }
    }
}
