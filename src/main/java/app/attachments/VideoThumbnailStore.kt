/*
 * Caches one JPEG thumbnail per video in encrypted storage, in the video_thumbnails folder of its
 * scope. Each thumbnail is a decoded video frame, read from the vault, a content URI or a plain
 * file, and written at quality 100. Lookups reuse a cached JPEG when one exists and otherwise
 * decode and store a new one.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaDataSource
import android.net.Uri
import com.zennetec.sdk.utils.ContentUriInfoReader
import com.zennetec.storage.SecureStorage
import image.BitmapDecoder
import java.io.File

class VideoThumbnailStore(
    fileVault: SecureStorage,
    environmentUrl: String,
    userIdentifier: String,
    private val imageDecodeHelper: BitmapDecoder
) : BaseFileStore(fileVault, environmentUrl, userIdentifier) {

    override fun getFolderName(): String {
        return "video_thumbnails"
    }

    fun getThumbnail(vararg key: String): Bitmap? {
        // The frame source opens the given segments directly in the vault, without this store's
        // scope or folder. It runs only when no cached thumbnail exists.
        return loadThumbnail({
            VaultMediaDataSource(getVault(), *key)
        }, *key)
    }

    fun cacheFromUri(context: Context, uri: Uri) {
        val appContext = context.applicationContext
        val uriSegments = uri.pathSegments.toTypedArray()
        // Only the first path segment forms the key. For example, segments [media, 42] give
        // video_thumbnail_media.jpg, so URIs that share a first segment share one thumbnail.
        val key = buildKey(*uriSegments)
        decodeAndStore({ createUriSource(appContext, uri) }, key)
    }

    fun cacheFile(file: File) {
        val nameSpace = arrayOf(file.name)
        val key = buildKey(*nameSpace)
        val size = file.length()
        // Unlike the other paths, this one opens the output stream before decoding, and it
        // compresses nothing into it when no frame is decoded.
        openOutput(key).use { output ->
            val frame = imageDecodeHelper.decodeVideoFrame(
                ProviderMediaDataSource(
                    streamProvider = { file.inputStream() },
                    fileSizeProvider = { size }
                )
            )
            frame?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    }

    private fun decodeAndStore(
        dataSourceProvider: () -> MediaDataSource,
        thumbnailKey: String
    ): Bitmap? {
        val frame = imageDecodeHelper.decodeVideoFrame(dataSourceProvider())
        if (frame != null) {
            writeThumbnail(frame, thumbnailKey)
        }
        return frame
    }

    private fun loadThumbnail(dataSourceProvider: () -> MediaDataSource, vararg nameSpace: String): Bitmap? {
        val key = buildKey(*nameSpace)
        // A cached JPEG is decoded directly. Otherwise the video is decoded, the frame is stored
        // under the key and returned, or null is returned if decoding failed.
        return if (hasFile(key)) {
            openInput(key).use { input ->
                imageDecodeHelper.decodeStream(input)
            }
        } else {
            decodeAndStore(dataSourceProvider, key)
        }
    }

    private fun buildKey(vararg nameSpace: String): String {
        val baseKey = nameSpace.firstOrNull()
        // With no segments, the key is an empty string.
        return if (baseKey != null) "video_thumbnail_$baseKey.jpg" else ""
    }

    private fun writeThumbnail(bitmap: Bitmap, key: String) {
        openOutput(key).use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    }

    companion object {
        private fun createUriSource(context: Context, uri: Uri): MediaDataSource {
            return ProviderMediaDataSource(
                streamProvider = { openUriStream(context, uri) },
                fileSizeProvider = { getUriSize(context, uri) }
            )
        }

        private fun openUriStream(context: Context, uri: Uri) =
            context.contentResolver.openInputStream(uri)

        /**
         * Reports a size of 0 when no file info can be read for the URI.
         */
        private fun getUriSize(context: Context, uri: Uri): Long =
            ContentUriInfoReader.getFileInfo(context, uri)?.size ?: 0L
    }
}
