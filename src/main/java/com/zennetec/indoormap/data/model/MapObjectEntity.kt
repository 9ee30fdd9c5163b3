package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

/**
 * A map object as the map service sends it; its "object_class" (Campus, Building, Place, Floor)
 * picks the subtype when parsed.
 */
open class MapObjectEntity(
    @SerializedName("sys_id")
    val sysId: String,
    @SerializedName("name")
    val name: String?,
)

class MapCampusEntity(sysId: String, name: String?) : MapObjectEntity(sysId, name)

class MapBuildingEntity(sysId: String, name: String?) : MapObjectEntity(sysId, name)

class MapPlaceEntity(sysId: String, name: String?) : MapObjectEntity(sysId, name)

class MapFloorEntity(
    sysId: String,
    name: String?,
    @SerializedName("building")
    val buildingSysId: String?,
) : MapObjectEntity(sysId, name)
