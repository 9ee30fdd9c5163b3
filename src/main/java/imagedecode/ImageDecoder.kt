/*
 * Declares the contract for turning an encoded image string into a Bitmap.
 */
package imagedecode

import android.graphics.Bitmap

internal interface ImageDecoder {
    fun decode(imageString: String): Bitmap
}
