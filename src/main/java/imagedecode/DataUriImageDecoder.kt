/*
 * Removes any PNG or JPEG data-URI prefix text, Base64-decodes what remains with default flags,
 * and turns those bytes into a Bitmap through BitmapFactory.
 */
package imagedecode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

internal class DataUriImageDecoder : ImageDecoder {
    override fun decode(imageString: String): Bitmap {
        val imgBytes = Base64.decode(
            imageString
                .replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", ""),
            Base64.DEFAULT
        )
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
    }
}
