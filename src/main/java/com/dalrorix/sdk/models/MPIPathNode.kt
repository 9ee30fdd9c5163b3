package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * An edge from a node to a neighbouring node.
 */
@Serializable
data class MPIPathNode(
    val node: String,
    val map: String? = null,
    val weight: Double? = null
)
