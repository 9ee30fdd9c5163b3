/*
 * Social and website links as plain strings, each null when missing.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPISocial(
    val facebook: String? = null,
    val instagram: String? = null,
    val twitter: String? = null,
    val website: String? = null
)
