package sdk

/**
 * What the indoor map opens on: the view type, the campuses to load, and optionally the campus,
 * building, floor or place to centre on.
 */
class MapViewOptions(
    private val viewTypeId: String,
    private val campusIds: List<String>? = null,
    private val centerOnCampusId: String? = null,
    private val centerOnBuildingId: String? = null,
    private val centerOnFloorId: String? = null,
    private val centerOnPlaceId: String? = null,
) {
    fun viewTypeId(): String = viewTypeId
    fun campusIds(): List<String>? = campusIds
    fun centerOnCampusId(): String? = centerOnCampusId
    fun centerOnBuildingId(): String? = centerOnBuildingId
    fun centerOnFloorId(): String? = centerOnFloorId
    fun centerOnPlaceId(): String? = centerOnPlaceId
}
