package com.zennetec.mobilesky.indoorMap.presentation.fentelin

/**
 * Describes a general failure with the indoor map in the fentelin view.
 */
sealed class IndoorMapFentelinFailure(
    override val message: String
) : Exception() {
    data class PresentationStateCreationFailure(override val cause: Throwable?) :
        IndoorMapFentelinFailure("Error converting map state to presentation state")

    object MapControllerFailure :
        IndoorMapFentelinFailure("Failure in Map Controller")
}
