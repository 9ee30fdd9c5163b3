package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Phone contact information.
 *
 * @property number Phone number
 */
@Serializable
data class MPIPhone(
    val number: String? = null
)
