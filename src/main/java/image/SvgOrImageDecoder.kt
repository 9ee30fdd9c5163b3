/*
 * A Glide decoder from streams to bitmaps that chooses among three paths. If the stream, after
 * unwrapping one FilterInputStream layer, is a DecryptingFileInputStream, the last of its keys
 * decides between a stored video thumbnail and a direct bitmap decode. Otherwise the bytes are
 * parsed as SVG and rendered into a bitmap from Glide's pool, with a raster decode as the fallback
 * when parsing or sizing fails. Results are wrapped in BitmapResource with the same pool so Glide
 * can recycle them.
 */
package image

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import app.attachments.VideoThumbnailStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.caverock.androidsvg.SVG
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.storage.DecryptingFileInputStream
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Provider
import timber.log.Timber

open class SvgOrImageDecoder(
    glide: Glide,
    private val thumbnailCacheProvider: Provider<VideoThumbnailStore>,
    private val imageDecodeHelper: BitmapDecoder
) : ResourceDecoder<InputStream, Bitmap> {

    /**
     * The same pool supplies render targets and backs the returned resources, so bitmaps go back
     * to Glide on release.
     */
    private val bitmapPool = glide.getBitmapPool()

    private fun decodeVideo(decryptedFile: DecryptingFileInputStream) : BitmapResource? {
        var bmp: Bitmap? = null
        if  (FileUtils.getMimeType(decryptedFile.keys.last(), false) == "video/*") {
                decryptedFile.close()
            bmp = thumbnailCache().getThumbnail(*decryptedFile.keys)
        } else {
            bmp = imageDecodeHelper.decodeStream(decryptedFile)
        }
        // When the store returns no thumbnail, obtain yields a null resource.
        return BitmapResource.obtain(bmp, bitmapPool)
    }

    private fun decodeSvg(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        // Reading everything up front lets the SVG parser work on an in-memory copy.
        val byteArray = source.readBytes()
        val bis = ByteArrayInputStream(byteArray.clone())
        return try {
            val svg = SVG.getFromInputStream(bis)
            // Int.MIN_VALUE is Glide's "original size" marker
            val overrideWidth = if (svg.documentWidth == -1f) {
                if (width == Int.MIN_VALUE) svg.renderToPicture().width else width
            } else {
                svg.documentWidth.toInt()
            }
            val overrideHeight = if (svg.documentHeight == -1f) {
                if (width == Int.MIN_VALUE) svg.renderToPicture().height else height
            } else {
                svg.documentHeight.toInt()
            }
            // A size of 0 or less throws IllegalArgumentException, which the catch below turns
            // into the raster fallback.
            require(overrideWidth > 0 && overrideHeight > 0) {
                "Either the Target or the SVG document must declare a size."
            }
            val bitmap = createBitmap(overrideWidth, overrideHeight)
            svg.renderToCanvas(Canvas(bitmap))
            try {
                source.close()
                bis.close()
            } catch (_: IOException) {
            }
            BitmapResource.obtain(bitmap, bitmapPool)
        } catch (e: Exception) {
            // Any SVG parse, sizing or render failure hands the original stream to
            // BitmapDecoder.decodeStream, whose own failures surface as IOException.
            BitmapResource.obtain(imageDecodeHelper.decodeStream(source), bitmapPool)
        }
    }

    private fun createBitmap(width: Int, height: Int): Bitmap {
        // get returns a cleared ARGB_8888 bitmap of this exact size, reusing a pooled one when one
        // is available.
        return bitmapPool[width, height, ARGB_8888]
    }

    private fun thumbnailCache(): VideoThumbnailStore {
        // The store is fetched through the provider only when a video is actually decoded.
        return thumbnailCacheProvider.get()
    }

    /**
     * Reflection reads FilterInputStream's protected in field to reach the wrapped stream. Only
     * one layer is unwrapped, and any failure just yields null.
     */
    private fun unwrapFilterStream(source: InputStream): InputStream? {
        if (source is FilterInputStream) {
        try {
            val field = FilterInputStream::class.java.getDeclaredField("in")
            field.isAccessible = true
            val unwrappedStream = field.get(source)
            if (unwrappedStream  is  InputStream) {
                return  unwrappedStream
            }
        } catch (exception: Exception) {
            //if there is a SecurityException or something else, we can't unwrap the stream
            Timber.e(exception)
        }
        }
        return  null
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<Bitmap>? {

        // The check for DecryptingFileInputStream looks one layer down, but the SVG path still
        // receives the original stream.
        val unwrappedSource = unwrapFilterStream(source) ?: source
        if (unwrappedSource is DecryptingFileInputStream) {
            return  decodeVideo(unwrappedSource);
        }
        return try {
            decodeSvg(source, width, height, options)
        } catch (e: Exception) {
            // Unexpected failures from the SVG path, including the fallback decode, reach Glide as
            // IOException.
            throw IOException("Cannot load SVG or Image from stream", e)
        }
    }


    override fun handles(source: InputStream, options: Options): Boolean {
        // Accepts every stream; the choice of path happens in decode.
        return  true
    }
}
