/*
 * Writes a bitmap as a JPEG into SecureStorage under the file name taken from a path. It then
 * returns a file Uri for the file that decryptToTempFile gives back. Any exception is logged and
 * turned into a null result.
 */
package app.imageannotation

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.logging.Logs
import com.zennetec.storage.SecureStorage
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class ImageSaver @Inject constructor(
    private val fileVault: SecureStorage,
    private val context: Context,
) {
    fun saveImage(image: Bitmap, imagePath :String): Uri? {
        var imageUri: Uri? = null
        val fileName = Uri.parse(imagePath).lastPathSegment
        if (fileName != null) {
            try {
                val fileOutputStream: FileOutputStream = fileVault.openOutputStream(fileName)
                // Quality 90 on the 0 to 100 JPEG scale.
                image.compress(Bitmap.CompressFormat.JPEG,90 ,fileOutputStream)
                fileOutputStream.close()
                // The returned Uri points to the file given by decryptToTempFile, not to the
                // stored entry.
                imageUri = Uri.fromFile(fileVault.decryptToTempFile(fileName))
            } catch (e: IOException) {
                Logs.logException(e,"saveImageToVault ${e.message}")
            }catch (e: Exception){
                // Also catches non-IO failures, so callers only see a null Uri.
                Logs.logException(e,"saveImageToVault ${e.message}")
            }
        }
        return imageUri
    }

}
