package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Picture/image reference.
 *
 * @property original Reference to the original image
 */
@Serializable
data class MPIPicture(
    val original: String? = null
)
