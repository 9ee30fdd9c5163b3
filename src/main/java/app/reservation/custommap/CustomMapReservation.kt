/*
 * Derives custom map data for a reservation from a template's first group. findCustomMapDetails
 * picks one item, the three getters read fields from its details, and getCustomMapItems builds the
 * full mapping list. buildResult combines these into either a success or a specific failure. Later
 * groups are never consulted.
 */
package app.reservation.custommap

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import mapdata.CustomMapData
import mapdata.CustomMapItem
import mapresult.CustomMapResult
import reservation.ReservationData

/**
 * Each getter repeats the detail lookup, so buildResult runs the same search three times.
 */
internal fun CustomMapTemplateModel.getFloorId(reservationData: ReservationData): String? {
    return findCustomMapDetails(reservationData)?.floorId
}

internal fun CustomMapTemplateModel.getFloorName(reservationData: ReservationData): String? {
    return findCustomMapDetails(reservationData)?.floorName
}

internal fun CustomMapTemplateModel.getInputFloorId(reservationData: ReservationData): String? {
    return findCustomMapDetails(reservationData)?.inputFloorId
}

// Without an input the first item is used, otherwise the item whose input floor matches the selection.
internal fun CustomMapTemplateModel.findCustomMapDetails(reservationData: ReservationData): CustomMapDetails? =
    when {
        // Null items are skipped in both branches; a null selected floor matches the first item
        // whose details or input floor id are null.
        reservationData.input == null -> groups.firstOrNull()?.items?.filterNotNull()?.firstOrNull()?.customMapDetails
        else -> groups.firstOrNull()?.items?.filterNotNull()?.firstOrNull { item ->
            reservationData.selectedFloor?.value == item.customMapDetails?.inputFloorId
        }?.customMapDetails
    }

/**
 * Items missing a coordinate, floor id or input floor id are dropped through return@map null and
 * the later filterNotNull. Example: three items, one lacking floorId, give two mappings. No groups
 * gives an empty list.
 */
internal fun CustomMapTemplateModel.getCustomMapItems(): List<CustomMapItem> =
    groups.firstOrNull()?.items?.map { item ->
        if (item == null) null
        else {
            CustomMapItem(
                id = item.id,
                coordinateId = item.coordinateId ?: return@map null,
                floorId = item.customMapDetails?.floorId ?: return@map null,
                inputFloorId = item.customMapDetails?.inputFloorId ?: return@map null
            )
        }
    }?.filterNotNull() ?: emptyList()

internal fun CustomMapTemplateModel.buildResult(reservationData: ReservationData): Result<CustomMapData> {
    val customMapItems = getCustomMapItems()
    // With no mappings, a missing floor selection asks for one, while a present selection reports
    // NoFloor.
    return if (customMapItems.isEmpty()) {
        if (reservationData.selectedFloor.isNullOrEmpty()) {
            Result.failure(CustomMapResult.SelectionRequired(customMapItems))
        } else {
            Result.failure(CustomMapResult.NoFloor(customMapItems))
        }
    } else {
        // When a selection exists but no item's input floor matches it, the lookup finds nothing
        // and this check reports NoFloor.
        val floorId = getFloorId(reservationData)
        if (floorId.isNullOrEmpty()) {
            Result.failure(CustomMapResult.NoFloor(customMapItems))
        } else {
            val inputFloorId = getInputFloorId(reservationData)
            if (inputFloorId.isNullOrEmpty()) {
                Result.failure(CustomMapResult.NoInputFloor(customMapItems))
            } else {
                // A missing floor name does not fail the result; orEmpty replaces it.
                Result.success(
                    CustomMapData(
                        mappings = customMapItems,
                        floorId = floorId,
                        inputFloorId = inputFloorId,
                        floorName = getFloorName(reservationData).orEmpty()
                    )
                )
            }
        }
    }
}
