/*
 * Lets Glide hand out a decoded BitmapResource as a plain Bitmap resource.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class BitmapResourceTranscoder : ResourceTranscoder<BitmapResource, Bitmap> {

    override fun transcode(toTranscode: Resource<BitmapResource>, options: Options): Resource<Bitmap> {
        // BitmapResource is itself a Resource<Bitmap>, so the wrapped object is returned as is and
        // recycling stays with that same resource.
        return toTranscode.get()
    }
}
