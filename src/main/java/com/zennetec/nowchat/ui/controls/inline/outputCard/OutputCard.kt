/*
 * Declares what every output card template provides. It builds an accessibility string from the
 * card's raw value map and, optionally, a plain-text form. It can render itself in two ways: a
 * Compose entry point, or a view-based binding into a LinearLayout that receives the action
 * callback, theming and accessibility helpers.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.CardValues
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor

interface OutputCard {
    fun buildAccessibilityString(cardValues: Map<String, Any?>): String

    /**
     * Returns null by default, so only templates that override this have a plain-text form.
     */
    fun buildStringRepresentation(cardValues: Map<String, Any?>): String? = null

    /**
     * Returns false by default. Implementations can pass it on, as GAIQACardNDSOutputCard does
     * into CardValues.collapseDescription.
     */
    fun collapseDescription(): Boolean = false

    @Composable
    fun InitializeComposable(
        cardOption: CardOption,
        showFullyExpanded: Boolean,
        synthesizedState: SynthesizedState,
        modifier: Modifier,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (CardValues) -> Unit,
        cardState: SynthesizedCardState,
    )

    /**
     * OutputCardControl calls this on each bind, after it has emptied containerView, so an
     * implementation can add its views without clearing old ones first.
     */
    fun initializeBinding(
        outputCardViewModel: OutputCardViewModel,
        containerView: LinearLayout,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (CardValues) -> Unit,
        cardState: SynthesizedCardState,
        themingManager: ThemingManager,
        longClickMenuManager: LongClickMenuManager,
        accessibilityStateMonitor: AccessibilityStateMonitor,
    )
}
