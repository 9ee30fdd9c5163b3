package com.zennetec.mobilesky.indoorMap.presentation

import com.zennetec.sdk.rest.models.custom_map.MapProvider

/**
 * The map engine an indoor map screen is drawn with.
 */
enum class MapProviderType {
    ServiceNow,
    DalroRix;

    companion object {
        /**
         * Converts the provider named in a custom map template to the screen's map type.
         */
        internal fun fromSource(source: MapProvider): MapProviderType =
            when (source) {
                MapProvider.ServiceNow -> ServiceNow
                MapProvider.DalroRix -> DalroRix
            }
    }
}
