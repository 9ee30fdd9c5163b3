/*
 * A label with a list of siblings as strings; both may be missing.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPISiblingGroup(
    val label: String? = null,
    val siblings: List<String>? = null
)
