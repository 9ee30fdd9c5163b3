/*
 * Defines the named images the indoor map registers, each carrying the name it is registered
 * under. BitmapAsset variants hold a Bitmap that is already built and take their name from an
 * IndoorMapImageName entry. ResourceAsset singletons hold a literal name and a drawable resource
 * id, which IndoorMapAssetLoader turns into a Drawable or a Bitmap. Because the hierarchy is
 * sealed, callers can match on each variant exhaustively.
 */
package indoormap.image

import android.graphics.Bitmap
import app.res.DrawableIds

/**
 * Named images for the indoor map, given either as bitmaps or as drawable resources.
 */
sealed class IndoorMapAsset(
    val imageName: String,
) {
    /** The name the image is registered under on the map, as map styles refer to it. */
    fun asset(): String = imageName

    /**
     * Each subclass fixes the name through the IndoorMapImageName it passes here, so only the
     * bitmap varies. Each data class redeclares bitmap as its only constructor property, so
     * equals, hashCode and copy depend on the bitmap alone.
     */
    sealed class BitmapAsset(
        private val indoorMapImageName: IndoorMapImageName,
        open val bitmap: Bitmap,
    ) : IndoorMapAsset(indoorMapImageName.imageName) {
        data class DestinationPin(override val bitmap: Bitmap) : BitmapAsset(IndoorMapImageName.DestinationPin, bitmap)
        data class LorraVel(override val bitmap: Bitmap) : BitmapAsset(IndoorMapImageName.LorraVel, bitmap)
        data class FentelinStartLocation(override val bitmap: Bitmap) : BitmapAsset(IndoorMapImageName.FentelinStartLocation, bitmap)
        data class UserLocationButton(override val bitmap: Bitmap) : BitmapAsset(IndoorMapImageName.UserLocationButton, bitmap)
        data class DestinationLocationButton(override val bitmap: Bitmap) : BitmapAsset(IndoorMapImageName.DestinationLocationButton, bitmap)
    }

    /**
     * imageName is used verbatim, the snake_case names below included, so it must match what map
     * styles reference. imageRes is the id the loader looks up.
     */
    sealed class ResourceAsset(
        imageName: String,
        val imageRes: Int,
    ) : IndoorMapAsset(imageName) {

        /**
         * Each object is a singleton pairing one literal name with one DrawableIds entry. Editing
         * a string changes the name that image is registered under.
         */
        object AvailableAndSelectedSpaceCheckmarkResourceAsset :
            IndoorMapAsset.ResourceAsset("availableAndSelectedSpaceCheckmark", DrawableIds.availableAndSelectedSpaceCheckmark)
        object AvailableSpaceResourceAsset :
            IndoorMapAsset.ResourceAsset("availableSpace", DrawableIds.availableSpace)
        object AvailablePatternResourceAsset :
            IndoorMapAsset.ResourceAsset("availablePattern", DrawableIds.availablePattern)
        object DestinationPinThemeColorResourceAsset :
            IndoorMapAsset.ResourceAsset("destinationPinThemeColor", DrawableIds.destinationPinThemeColor)
        object DestinationPinStaticResourceAsset :
            IndoorMapAsset.ResourceAsset("destinationPinStatic", DrawableIds.destinationPinStatic)
        object StartLocationMarkerStaticResourceAsset :
            IndoorMapAsset.ResourceAsset("start_location_marker_static", DrawableIds.startLocationMarkerStatic)
        object FentelinStartLocationMarkerStaticResourceAsset :
            IndoorMapAsset.ResourceAsset("fentelinStartLocationMarkerStatic", DrawableIds.fentelinStartLocationMarkerStatic)
        object StartLocationMarkerThemedResourceAsset :
            IndoorMapAsset.ResourceAsset("start_location_marker_themed", DrawableIds.startLocationMarkerThemed)
        object FentelinStartLocationMarkerThemedResourceAsset :
            IndoorMapAsset.ResourceAsset("fentelinStartLocationMarkerThemed", DrawableIds.fentelinStartLocationMarkerThemed)
        object UserLocationButtonThemeableResourceAsset :
            IndoorMapAsset.ResourceAsset("userLocationButtonThemeable", DrawableIds.userLocationButtonThemeable)
        object DestinationLocationButtonThemeableResourceAsset :
            IndoorMapAsset.ResourceAsset("destinationLocationButtonThemeable", DrawableIds.destinationLocationButtonThemeable)
    }
}
