/*
 * An image with an optional caption; either may be missing.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIGalleryImage(
    val image: MPIImage? = null,
    val caption: String? = null
)
