/*
 * Puts Base64 encoding and whole-stream reading behind instance methods, so ImageServerParamValue
 * can take a replacement instance instead of calling the static APIs.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import android.util.Base64
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import com.google.common.io.ByteStreams

internal class ImageServerParamValueTestWrapper @Inject constructor() {
    /**
     * Base64.DEFAULT puts line breaks into the output, including one at the end.
     */
    fun encodeToB64String(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    @Throws(IOException::class)
    fun toByteArray(inputStream: InputStream): ByteArray {
        // Reads until end of stream; closing the stream is left to the caller.
        return ByteStreams.toByteArray(inputStream)
    }
}
