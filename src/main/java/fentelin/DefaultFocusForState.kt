/*
 * Maps a fentelin state to a focus option: loading and error fail, and each loaded case gives the
 * option of the same name.
 */
package fentelin

import di2.FentelinContract.FentelinState

class DefaultFocusForState : FocusForState {
    /**
     * The when has no else, so a new state subtype must be handled here before this compiles.
     */
    override fun focusForState(state: FentelinState): Result<FocusOption> =
        when (state) {
            is FentelinState.Loading,
            is FentelinState.Error,
            -> Result.failure(IllegalStateException("cannot focus while fentelin state is loading or error"))

            is FentelinState.Loaded.DestinationOverview -> Result.success(FocusOption.DestinationOverview)
            is FentelinState.Loaded.RouteOverview -> Result.success(FocusOption.RouteOverview)
            is FentelinState.Loaded.Navigation -> Result.success(FocusOption.Navigation)
        }
}
