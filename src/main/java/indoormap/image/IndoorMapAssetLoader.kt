/*
 * Turns a ResourceAsset into a Drawable or Bitmap paired with its image name, wrapped in a Result
 * so that callers handle failed lookups.
 */
package indoormap.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface IndoorMapAssetLoader {
    fun loadDrawableAsset(indoorMapRawAsset: IndoorMapAsset.ResourceAsset): Result<Pair<Drawable, String>>
    fun loadBitmapAsset(indoorMapRawAsset: IndoorMapAsset.ResourceAsset): Result<Pair<Bitmap, String>>
}
