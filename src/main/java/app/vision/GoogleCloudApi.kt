/*
 * Retrofit call to Cloud Vision's images:annotate endpoint, relative to the client's base URL. The
 * API key goes in the query string, and the app package name and signing-cert hash are sent as
 * headers.
 */
package app.vision

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GoogleCloudApi {
    @POST("v1/images:annotate")
    suspend fun annotateImage(
        @Query("key") googleCloudKey: String,
        @Header("X-Android-Package") packageName: String,
        @Header("X-Android-Cert") signature: String,
        @Body request: CloudVisionLabelRequest
    ): CloudVisionLabelResponse

}
