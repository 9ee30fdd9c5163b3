package com.zennetec.mobilesky.utils

import android.media.ExifInterface
import java.io.File

// Utility function to copy selected EXIF data from one image to another.
fun copyExifAttributes(sourceExif: ExifInterface, target: File) {
    try {
        // Opening the target reads its existing EXIF, so tags not copied here are kept.
        val targetExif = ExifInterface(target.absolutePath)
        // Date/time and GPS tags to preserve.
        val exifTags = listOf(
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LONGITUDE
        )

        exifTags.forEach { tag ->
            val value = sourceExif.getAttribute(tag)
            // Tags missing from the source leave the target's value as it was.
            if (value != null) {
                targetExif.setAttribute(tag, value)
            }
        }

        // Save the new metadata to the file.
        targetExif.saveAttributes()
    } catch (e: Exception) {
        // Failures are only logged.
        timber.log.Timber.e(e)
    }
}
