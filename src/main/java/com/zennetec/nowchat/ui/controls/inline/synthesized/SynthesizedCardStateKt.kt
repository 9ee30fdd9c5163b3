/*
 * Fades colors for disabled or selected cards and tests which state a card is in.
 */
@file:JvmName("SynthesizedCardStateKt")

package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * An alpha of 63 out of 255 is about one quarter, which matches the 0.25f used for Compose colors;
 * a null color stays null.
 */
fun @receiver:ColorInt Int?.setColorAlphaByCardState(synthesizedCardState: SynthesizedCardState): Int? =
    when (synthesizedCardState) {
        SynthesizedCardState.Disabled, SynthesizedCardState.Selected -> this?.let { ColorUtils.setAlphaComponent(it, 63) }
        else -> this
    }

fun Color.setColorAlphaByCardState(synthesizedCardState: SynthesizedCardState): Color =
    when (synthesizedCardState) {
        SynthesizedCardState.Disabled, SynthesizedCardState.Selected -> this.copy(alpha = .25f)
        else -> this
    }

fun SynthesizedCardState.isDisabled(): Boolean = this == SynthesizedCardState.Disabled
fun SynthesizedCardState.isSelected(): Boolean = this == SynthesizedCardState.Selected
/**
 * All three states are listed without an else, so a new state added to the sealed interface stops
 * this from compiling until it is handled.
 */
fun SynthesizedCardState.isDisableOrSelected(): Boolean =
    when (this) {
        SynthesizedCardState.Disabled, SynthesizedCardState.Selected -> true
        SynthesizedCardState.Enabled -> false
    }
