package app.attachments

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * API for uploading a file to a URL as a multipart request.
 */
interface UploadApi {

    /**
     * The upload URL is supplied for each call and the content type is sent as a header with each
     * request.
     */
    @POST
    @Multipart
    @Headers("X-WantSessionNotificationMessages: true")
    suspend fun upload(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Part file: MultipartBody.Part
    ): ResponseBody

    /**
     * Uploads one attachment file to its URL, with the attachment's name as its own part.
     */
    @POST
    @Multipart
    @Headers("X-WantSessionNotificationMessages: true")
    suspend fun uploadAttachment(
        @Url url: String,
        @Part("name") name: String,
        @Part file: MultipartBody.Part
    ): ResponseBody
}
