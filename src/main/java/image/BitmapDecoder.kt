/*
 * Produces bitmaps from two kinds of input. A raw image stream is decoded fully in memory with
 * BitmapFactory. A media data source yields a thumbnail, either from its embedded picture or from
 * a frame taken at the middle of the video. The embedded picture is decoded through ImageDecoder
 * with the nested header listener, which picks an integer sample size so the result lands near
 * 512x384. Failures surface as exceptions rather than null results.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

class BitmapDecoder @Inject constructor() {

    fun decodeStream(source: InputStream): Bitmap {
        // The whole stream is read into memory first, so the caller's stream is exhausted before
        // decoding starts and is closed below once decoding returns.
        val byteArray = source.readBytes()
        val stream = ByteArrayInputStream(byteArray.clone())
        try {
            val bitmap: Bitmap? = BitmapFactory.decodeStream(stream)
            source.close()
            stream.close()
            // A null result from BitmapFactory makes this throw, and the catch turns that into the
            // same IOException as any other decoding failure.
            return bitmap!!
        } catch (e: Exception) {
            throw IOException("Cannot load SVG or Image from stream", e)
        }
    }

    fun decodeVideoFrame(dataSource: MediaDataSource): Bitmap {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(dataSource)
            val thumbSize = Size(512,384)
            // The 512x384 target serves both paths: it sets the sample size for the embedded
            // picture and the bounds for the scaled frame.
            val decoder = HeaderSizeListener(thumbSize, null)
            val framePromoteImage = mmr.embeddedPicture
            // The embedded picture is used only on Android 12 (S) and later; otherwise, or when
            // the file has none, a video frame is extracted instead.
            if (framePromoteImage != null  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  {
                val imageSource = ImageDecoder.createSource(framePromoteImage)
                val entire = ImageDecoder.decodeBitmap(imageSource, decoder)
                return entire
            }
            val options = MediaMetadataRetriever.BitmapParams()
            options.preferredConfig = Bitmap.Config.ARGB_8888
            // Missing width or height metadata reads as 0, so the size check below treats the
            // video as smaller than the thumbnail and takes the unscaled frame.
            val videoWidth: Int = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val videoHeight: Int = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            // Example: a 10,000 ms duration gives 10,000,000 us / 2 = 5,000,000 us. A missing
            // duration gives time 0, so the sync frame closest to the start is taken.
            val timeUs = ((mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))?.toLong() ?: 0L )* 1000 / 2 // convert millis to micro and take middle of video
            val scaled: Bitmap
            // Videos smaller than the thumbnail in both dimensions are taken unscaled
            if (thumbSize.width > videoWidth && thumbSize.height > videoHeight) {
                scaled = mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, options)!!
            } else {
                // Otherwise the frame is scaled to fit within 512x384, and the platform keeps the
                // aspect ratio.
                scaled = mmr.getScaledFrameAtTime(
                    timeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    thumbSize.width,
                    thumbSize.height,
                    options
                )!!
            }
            return scaled
        } catch (ex: Exception) {
            // The error is logged and the same exception is rethrown unchanged, unlike
            // decodeStream, which wraps its failures.
            Timber.e(ex)
            throw ex
        }
    }

    // Downsamples the decoded picture towards the requested size
    private class HeaderSizeListener(private val size: Size, private val signal: CancellationSignal?) :
        ImageDecoder.OnHeaderDecodedListener {
        /**
         * Runs after the image header is read and before pixels are decoded, so the sample size
         * set here controls how much memory the bitmap takes; when a signal is given and has been
         * cancelled, decoding aborts first.
         */
        override fun onHeaderDecoded(
            decoder: ImageDecoder,
            info: ImageDecoder.ImageInfo,
            source: ImageDecoder.Source
        ) {
            signal?.throwIfCanceled()
            // Forces a software bitmap rather than a hardware one, so its pixels stay accessible
            // on the CPU.
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            // Integer ratios of source size to target size. For a 2048x1536 picture both are 4, so
            // it decodes at 512x384. A 1000x300 picture gives 1 and 0, so the max is 1 and no
            // sampling happens.
            val widthSample = info.size.width / size.width
            val heightSample = info.size.height / size.height
            val sample: Int = max(widthSample, heightSample)
            if (sample > 1) {
                decoder.setTargetSampleSize(sample)
            }
        }
    }
}
