package config

/**
 * The data protection policies when no mobile app management console manages the app: nothing is
 * blocked, so every kind of data may be collected and exported.
 */
class UnmanagedMamPolicies : MamPolicies {
    override fun isOutboundDataExportBlocked(): Boolean = false

    override fun isLocationCollectionBlocked(): Boolean = false

    override fun isFileCollectionBlocked(): Boolean = false

    override fun isPhotoCollectionBlocked(): Boolean = false

    override fun isGalleryCollectionBlocked(): Boolean = false

    override fun isVideoCollectionBlocked(): Boolean = false
}
