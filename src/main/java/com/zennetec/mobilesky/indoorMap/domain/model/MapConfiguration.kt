package com.zennetec.mobilesky.indoorMap.domain.model

import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType

/**
 * The map settings of a template that the reservation map is configured with: which map engine
 * draws it and its positioning source.
 */
data class MapConfiguration(
    val mapProviderType: MapProviderType,
    val locationProviderInfo: LocationProviderInfo,
)
