/*
 * Loads a downscaled bitmap from a file path and rewrites the file in place when its EXIF
 * orientation calls for rotation. getRightAngleImage maps the orientation to degrees and passes
 * them to rotateImage, which decodes through decodeSampledBitmapFromResource and its two-pass
 * sizing in calculateInSampleSize. Each public entry returns the path it was given, so callers
 * keep using the same file.
 */
package com.zennetec.nowchat.utilities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.zennetec.nowchat.NowChatLog
import java.io.FileOutputStream

object PhotoUtils {
    const val TAG = "PhotoUtils"

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request;
     * e.g. a 4000x3000 image with 200x200 requested gives halves 2000x1500, the loop doubles 1 to
     * 2, 4 and 8, then stops because 1500/8 is 187, below 200, and returns 8.
     */
    private fun calculateInSampleSize(options: Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun decodeSampledBitmapFromResource(
        pathName: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        return Options().run {
            // This first pass fills only outWidth and outHeight without pixels, so the sample size
            // is chosen before the full bitmap is allocated.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(pathName, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false
            BitmapFactory.decodeFile(pathName, this)
        }
    }

    fun getRightAngleImage(photoPath: String): String {
        return try {
            val ei = ExifInterface(photoPath)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Orientations other than the listed ones fall to the else branch and are handled as
            // 90 degrees.
            val degree: Int = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_UNDEFINED -> 0
                ExifInterface.ORIENTATION_NORMAL -> 0
                else -> 90
            }
            rotateImage(degree, photoPath)
        } catch (e: Exception) {
            NowChatLog.v(message = "$TAG: Unable to rotate image ${e.message}")
            photoPath
        }
    }

    private fun rotateImage(degree: Int, imagePath: String): String {
        // Zero degrees means nothing to rotate, so the file is left untouched.
        if (degree <= 0) return imagePath
        try {
            // The file is rewritten at the sampled size, e.g. a 4000x3000 photo comes back as
            // 500x375.
            var b = decodeSampledBitmapFromResource(imagePath, 200, 200)

            val matrix = Matrix()
            // Only landscape bitmaps are rotated; portrait ones are written back as decoded.
            if (b.width > b.height) {
                matrix.setRotate(degree.toFloat())
                b = Bitmap.createBitmap(
                    b, 0, 0, b.width, b.height,
                    matrix, true
                )
            }

            val fOut = FileOutputStream(imagePath)
            val pos = imagePath.indexOf("/")
            val compressFormat = imagePath.substring(pos + 1)
            val `as` = compressFormat.substring(compressFormat.indexOf(".") + 1)

            val out = FileOutputStream(imagePath)

            // Pixel data is written only for png, jpeg or jpg endings, compared
            // case-insensitively, at quality 100.
            if (`as`.equals(other = "png", ignoreCase = true)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else if (`as`.equals(other = "jpeg", ignoreCase = true) || `as`.equals(
                    other = "jpg",
                    ignoreCase = true
                )
            ) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }

            fOut.flush()
            fOut.close()
            out.close()

            b.recycle()
        } catch (e: Exception) {
            NowChatLog.e(message = "$TAG: ${e.message}")
        }
        return imagePath
    }
}
