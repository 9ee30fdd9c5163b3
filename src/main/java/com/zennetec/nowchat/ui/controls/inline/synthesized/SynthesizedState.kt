/*
 * Lists the three states a synthesized response control can be in.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

sealed interface SynthesizedState {
    data object None : SynthesizedState
    data object Synthesized : SynthesizedState
    data object ViewAll : SynthesizedState
}
