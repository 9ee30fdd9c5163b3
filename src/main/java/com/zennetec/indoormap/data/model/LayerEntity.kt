package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

/**
 * A map layer as the map service sends it; its "content_type" (raster_tiles, geojson) picks the
 * subtype when parsed.
 */
open class LayerEntity(
    @SerializedName("id")
    val id: String,
)

class RasterLayerEntity(
    id: String,
    @SerializedName("tiles")
    val tiles: List<String>,
) : LayerEntity(id)

class GeojsonLayerEntity(
    id: String,
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection,
) : LayerEntity(id)
