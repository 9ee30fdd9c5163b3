/*
 * Defines three card states; because the interface is sealed, a when over them needs no else
 * branch.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

sealed interface SynthesizedCardState {
    data object Enabled : SynthesizedCardState
    data object Disabled : SynthesizedCardState
    data object Selected : SynthesizedCardState
}
