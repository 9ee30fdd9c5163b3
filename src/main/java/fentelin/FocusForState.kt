package fentelin

import di2.FentelinContract.FentelinState

/**
 * Maps a fentelin state to a focus option, failing for states without one.
 */
fun interface FocusForState {
    fun focusForState(state: FentelinState): Result<FocusOption>
}
