package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import javax.inject.Inject
/**
 * EmptyStateRegistry manages empty state configurations and their associations
 * with locations.
 *
 * Primary responsibilities:
 * - Store and retrieve empty state configurations by their unique identifiers
 * - Map locations to their corresponding empty state models
 * - Provide empty state information based on location.
 */
class EmptyStateRegistry @Inject constructor() {
    private val emptyStatesById = mutableMapOf<String, EmptyStateModel>()
    private val locationToEmptyStateId = mutableMapOf<String, String>()

    fun getEmptyStateForLocation(locationId: String): EmptyStateModel? {
        return locationToEmptyStateId[locationId]?.let { emptyStatesById[it] }
    }

    /**
     * An invalid model is not stored, yet its locations are still mapped to its id, so lookups for
     * them return null.
     */
    fun addEmptyState(emptyState: EmptyStateModel) {
        if (emptyState.isValid()) {
            emptyStatesById[emptyState.id] = emptyState
        }
        // A later model sharing a location overwrites the earlier mapping; last added wins.
        emptyState.locationIds?.forEach { locId ->
            locationToEmptyStateId[locId] = emptyState.id
        }
    }

    /**
     * Order matters because later entries override earlier ones for the same id or location.
     */
    fun addEmptyStates(emptyStateList: List<EmptyStateModel>) {
        emptyStateList.forEach { emptyState ->
            addEmptyState(emptyState)
        }
    }
}
