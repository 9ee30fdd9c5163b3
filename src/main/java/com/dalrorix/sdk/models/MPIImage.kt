/*
 * Models one image as optional strings per named size, each defaulting to null so JSON missing any
 * size still decodes.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the numeric size keys, invalid as Kotlin names, onto these properties.
 */
@Serializable
data class MPIImage(
    val original: String? = null,
    val large: String? = null,
    @SerialName("140x140") val dimension140x140: String? = null,
    @SerialName("66x66") val dimension66x66: String? = null,
    val xxlarge: String? = null,
    val xsmall: String? = null,
    val xlarge: String? = null,
    val medium: String? = null,
    val xxsmall: String? = null,
    val small: String? = null
)
