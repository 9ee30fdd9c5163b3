/*
 * Wraps a Modifier so that its element's semantics are cleared and replaced by an empty property
 * block. It does this through a function value of type (Modifier, Composer, Int) that forwards to
 * clearAndSet. That method reads the lambda from the composer's remembered slot, and creates and
 * stores it only while the slot still holds Composer.Empty.
 */
package com.zennetec.mobilesky.parameter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ClearSemanticsFactory : (Modifier, Composer, Int) -> Modifier {

    // Hides the element from accessibility services; the empty properties block is remembered across recompositions.
    fun clearAndSet(modifier: Modifier, composer: Composer, i: Int): Modifier {
        composer.startReplaceGroup(-2100157430)
        composer.startReplaceGroup(-27614167)
        var properties = composer.rememberedValue()
        if (properties === Composer.Empty) {
            properties = { _: SemanticsPropertyReceiver -> }
            composer.updateRememberedValue(properties)
        }
        // Closes the inner group before the modifier is built; the outer group, opened first, must
        // be ended last.
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        val result = modifier.clearAndSetSemantics(properties as SemanticsPropertyReceiver.() -> Unit)
        composer.endReplaceGroup()
        return result
    }

    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        return clearAndSet(modifier, composer, i)
    }

}
