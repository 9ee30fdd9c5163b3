/*
 * Opening times kept as unparsed strings; any missing field decodes to null.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPIOpeningHours(
    val opens: String? = null,
    val closes: String? = null,
    val dayOfWeek: List<String>? = null,
    val validFrom: String? = null,
    val validThrough: String? = null
)
