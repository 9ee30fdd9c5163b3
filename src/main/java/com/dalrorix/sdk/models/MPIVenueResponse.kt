package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * A venue as fetched from the backend: [data] is the venue JSON, which MPIData decodes.
 */
@Serializable
data class MPIVenueResponse(
    val data: String
)
