package com.zennetec.mobilesky.indoorMap.domain.model.error

import app.indoormap.fentelin.FentelinProperties

/** Why a FentelinPropertiesStore read or transition failed. */
sealed class FentelinPropertiesError(message: String) : Exception(message) {
    /** The transition is not allowed from [state]. */
    class UnexpectedPropertiesState(val state: FentelinProperties) :
        FentelinPropertiesError("Unexpected fentelin properties state: $state")

    /** The direction modes are not initialized yet. */
    data object PropertiesNotReady : FentelinPropertiesError("Fentelin properties are not ready")

    /** No route is active, so there are no steps. */
    data object NoPathToDisplay : FentelinPropertiesError("No path to display")
}
