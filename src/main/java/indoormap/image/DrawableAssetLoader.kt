/*
 * Resolves a ResourceAsset's drawable resource through AppCompatResources and returns it either as
 * a Drawable or converted to a Bitmap, paired with the asset's image name. A missing drawable or a
 * failing conversion comes back as a failed Result instead of being thrown.
 */
package indoormap.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

class DrawableAssetLoader(
    private val context: Context,
) : IndoorMapAssetLoader {

    private fun loadDrawable(resId: Int): Result<Drawable> =
        AppCompatResources.getDrawable(context, resId)?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("Could not retrieve drawable for res: $resId"))

    /**
     * mapCatching turns an exception from toBitmap into a failure, and a failure from loadDrawable
     * passes through untouched.
     */
    private fun loadBitmap(resId: Int): Result<Bitmap> =
        loadDrawable(resId).mapCatching { it.toBitmap() }

    override fun loadDrawableAsset(indoorMapRawAsset: IndoorMapAsset.ResourceAsset): Result<Pair<Drawable, String>> =
        loadDrawable(indoorMapRawAsset.imageRes).mapCatching { it to indoorMapRawAsset.imageName }

    override fun loadBitmapAsset(indoorMapRawAsset: IndoorMapAsset.ResourceAsset): Result<Pair<Bitmap, String>> =
        loadBitmap(indoorMapRawAsset.imageRes).mapCatching { it to indoorMapRawAsset.imageName }
}
