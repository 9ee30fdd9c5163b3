/*
 * Plugs the signature check into Glide. The factory creates a loader bound to one OkHttp call
 * factory, and that loader answers each GlideUrl with a fresh EncryptedImageFetcher.
 */
package image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import java.io.InputStream

class EncryptedImageLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The URL serves as the cache key, and width, height and options are ignored. Each load
        // gets its own fetcher because the fetcher holds per-load callback state.
        return ModelLoader.LoadData<InputStream>(model, EncryptedImageFetcher(client, model))
    }

    override fun handles(model: GlideUrl): Boolean {
        // Claims every GlideUrl without inspecting it.
        return true
    }

    class Factory(private val client: Call.Factory) :
        ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return EncryptedImageLoader(client)
        }

        override fun teardown() {
            // Do nothing.
        }

        companion object {

        }
    }
}
