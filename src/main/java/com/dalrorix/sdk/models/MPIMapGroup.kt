package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A group of maps, such as the floors of one building. [maps] is filled when MPIData is built.
 */
@Serializable
data class MPIMapGroup(
    val id: String,
    val name: String? = null
) {
    @Transient
    val maps: MutableList<MPIMap> = mutableListOf()
}
