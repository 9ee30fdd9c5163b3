package app.indoormap.theme

import indoormap.image.IndoorMapAsset

/**
 * Gives the indoor map's images in the app's current theme: the marker image of the screen and
 * bitmaps by image id, each or a failure when it cannot be loaded.
 */
interface IndoorMapThemedAssetProvider {
    fun getAsset(): Result<IndoorMapAsset>
    fun getBitmapAsset(imageId: String): Result<IndoorMapAsset.BitmapAsset>
    fun getDefaultBitmapAsset(): Result<IndoorMapAsset.BitmapAsset>

    /** The location button's image that offers to focus the user's current location. */
    fun currentLocationIcon(): Result<IndoorMapAsset>

    /** The location button's image that offers to focus the destination. */
    fun destinationIcon(): Result<IndoorMapAsset>
}
