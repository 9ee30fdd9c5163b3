package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * A reference to a navigatable item by id, with the type name of the item when known.
 */
@Serializable
data class MPITinyObject(
    val id: String,
    val type: String? = null
)
