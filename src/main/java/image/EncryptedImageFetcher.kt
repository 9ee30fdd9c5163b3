/*
 * Extends Glide's OkHttp fetcher to reject image responses whose body begins with a fixed byte
 * signature. A successful response is buffered in full and its first bytes are compared with the
 * signature. A matching body fails the load with an EncryptedAttachmentException cause, and every
 * other body goes to the parent unchanged. The callback is captured in loadData and dropped in
 * cleanup, so onResponse can report the failure itself.
 */
package image

import com.bumptech.glide.Priority
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import okhttp3.Call
import okhttp3.Response
import java.io.InputStream
import timber.log.Timber

class EncryptedImageFetcher(client: Call.Factory, url: GlideUrl) : OkHttpStreamFetcher(client, url) {
    private var callback: DataFetcher.DataCallback<in InputStream>? = null
    /**
     * Overrides response to detect corrupt data (i.e. encrypted data)
     */
    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // Failed or bodiless responses skip inspection and take the parent's normal handling.
        if (!response.isSuccessful || body == null) {
            super.onResponse(call, response)
            return
        }
        val source = body.source()
        // Buffers the entire body. Cloning the buffer lets the bytes be read here while the
        // original source stays unread for the parent.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer.clone()
        val bytes = buffer.readByteArray()
        buffer.close()

        if (isEncrypted(bytes)) {
            Timber.d("Image is Encrypted -> URL: ${response.request.url}")
            // The parent is not called on this path, so this failure is the only result Glide
            // receives for the load.
            callback?.onLoadFailed(GlideException("Image is encrypted",EncryptedAttachmentException()))

        } else {
            super.onResponse(call, response)
        }
    }

    private fun isEncrypted(bytes: ByteArray): Boolean {
        // A body shorter than the signature gives a shorter list and never matches.
        return bytes.take(ENCRYPTED_MAGIC.size) == ENCRYPTED_MAGIC
    }

    override fun cleanup() {
        super.cleanup()
        callback = null
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        super.loadData(priority, callback)
        this.callback = callback
    }

    companion object {
        // A list because ByteArray doesn't support equality
        private val ENCRYPTED_MAGIC = listOf<Byte>(-17, -73, -112, -17, -73, -111)
    }
}
