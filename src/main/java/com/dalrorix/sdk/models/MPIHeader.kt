package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * An HTTP header sent with venue requests.
 */
@Serializable
data class MPIHeader(
    val name: String,
    val value: String
)
