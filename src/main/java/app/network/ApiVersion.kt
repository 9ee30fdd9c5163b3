package app.network

/**
 * Enum class representing different API versions.
 *
 * This enum is used to distinguish between two versions of the API:
 *  - [V1] to match with the existing API calls
 *  - [V2] to match with the separated data and metadata response APIs.
 */
enum class ApiVersion {

    V1,
    V2;

    companion object {

        /**
         * Returns the API version for the given flags.
         */
        @JvmStatic
        internal fun of(
                isVersionWithScript: Boolean,
                isDataMetadataSeparationModeEnabled: Boolean
        ): ApiVersion = resolveVersion(
                isVersionWithScript = isVersionWithScript,
                isDataMetadataSeparationModeEnabled = isDataMetadataSeparationModeEnabled
        )

        /**
         * Resolve the version based on the script version flag and whether data/metadata separation is enabled
         */
        private fun resolveVersion(
                isVersionWithScript: Boolean,
                isDataMetadataSeparationModeEnabled: Boolean
        ): ApiVersion {
            // V2 needs both flags set. For example, script version true with separation false
            // gives V1.
            return if (isVersionWithScript && isDataMetadataSeparationModeEnabled) {
                V2
            } else {
                V1
            }
        }

    }
}
