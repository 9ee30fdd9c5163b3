package app.attachments

import b60.k_2
import b60.y_2
import e20.f0_2

/**
 * API for uploading a file to a URL as a multipart request.
 */
interface UploadApi {

    /**
     * The upload URL is supplied for each call and the content type is sent as a header with each
     * request.
     */
    @b60.o_2
    @b60.l
    @k_2("X-WantSessionNotificationMessages: true")
    suspend fun upload(
        @y_2 url: String,
        @b60.i("Content-Type") contentType: String,
        @b60.q_2 file: e20.z.c
    ): f0_2
}
