package config

/**
 * The data protection policies of the mobile app management console: each answers whether the
 * app may collect or export that kind of data.
 */
interface MamPolicies {
    fun isOutboundDataExportBlocked(): Boolean

    fun isLocationCollectionBlocked(): Boolean

    fun isFileCollectionBlocked(): Boolean

    fun isPhotoCollectionBlocked(): Boolean

    fun isGalleryCollectionBlocked(): Boolean

    fun isVideoCollectionBlocked(): Boolean
}
