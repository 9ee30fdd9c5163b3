/*
 * Fixed registration names for the bitmap assets; each BitmapAsset subclass takes its imageName
 * from one entry.
 */
package indoormap.image

enum class IndoorMapImageName(val imageName: String) {
    DestinationPin("destinationPin"),
    LorraVel("lorraVel"),
    FentelinStartLocation("fentelinStartLocation"),
    UserLocationButton("userLocationButton"),
    DestinationLocationButton("destinationLocationButton"),
}
