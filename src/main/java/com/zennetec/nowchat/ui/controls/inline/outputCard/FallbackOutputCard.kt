/*
 * Renders a card's key/value map as a two-column table inside a CardView, for both the Compose
 * path (InitializeComposable, through AndroidView) and the view-binding path (initializeBinding).
 * Both paths end in buildView, which appends a new card to the given LinearLayout. buildView calls
 * buildRow once per entry, and buildRow calls buildValueString to flatten nested maps and lists
 * into newline-separated text. The only shared state is padding, converted once from 16dp. The
 * accessibility text is built separately as a plain "key: value" join.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.OutputCardViewModel
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.DisplayUtils
import com.zennetec.sdk.mam.ui.views.TextView
import javax.inject.Inject

@NowChatScope
class FallbackOutputCard @Inject constructor(resources: Resources) : OutputCard {
    /**
     * Computed once from the injected resources, then reused as the card's content padding, the
     * card's outer margins and the gap before the value column.
     */
    private val padding = DisplayUtils.dpToPx(resources, 16)

    /**
     * The key keeps its natural width, and the value column gets weight 1, so it takes up whatever
     * row width is left.
     */
    private fun buildRow(context: Context, key: String, value: Any): TableRow {
        val keyLabel = TextView(context).apply {
            text = key
        }

        val valueLabel = TextView(context).apply {
            text = buildValueString(value)
        }

        return TableRow(context).apply {
            addView(keyLabel, TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT))
            val labelLayoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                setMargins(padding, 0, 0, 0)
            }
            addView(valueLabel, labelLayoutParams)
        }
    }

    /**
     * Recursive. Maps become "key: value" lines, lists give one line per item, and null entries
     * print as "(null)". Example: mapOf("a" to listOf(1, null)) becomes "a: " plus the list's
     * "1\n(null)", giving "a: 1\n(null)". Nested lines are not indented.
     */
    private fun buildValueString(any: Any): String = when (any) {
        is String -> any
        is Map<*, *> -> any.entries.joinToString("\n") { entry ->
            "${entry.key}: ${buildValueString(entry.value ?: "(null)")}"
        }
        is List<*> -> any.joinToString("\n") { item ->
            buildValueString(item ?: "(null)")
        }
        else -> any.toString()
    }

    /**
     * Rows follow the map's iteration order. An empty map still produces an empty card, with its
     * padding and margins.
     */
    private fun buildView(
        cardValues: Map<String, Any>,
        containerView: LinearLayout,
    ) {
        val context = containerView.context
        val cardView = CardView(context).apply {
            setContentPadding(padding, padding, padding, padding)
        }
        val tableLayout = TableLayout(context).apply {
            // Keeps the key column from shrinking, so long values wrap in the weighted value
            // column rather than squeezing the keys.
            setColumnShrinkable(0, false)
        }
        for ((key, value) in cardValues) {
            tableLayout.addView(buildRow(context, key, value), TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT))
        }
        cardView.addView(tableLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The card fills the container's width and is inset by the same 16dp on every side.
        containerView.addView(cardView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding, padding, padding)
        })
    }

    @Composable
    override fun InitializeComposable(
        cardOption: CardOption,
        shouldAutoAnimate: Boolean,
        synthesizedState: SynthesizedState,
        modifier: Modifier,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
    ) {
        // The factory creates only the empty vertical container. Cards are added in update, which
        // reads cardOption.cardData.
        AndroidView(
            factory = { context ->
                LinearLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
            },
            modifier = modifier,
            update = { containerView ->
                buildView(
                    cardValues = cardOption.cardData,
                    containerView = containerView,
                )
            },
        )
    }

    /**
     * Uses each value's toString, so nested maps and lists are not flattened the way
     * buildValueString does it, and null prints as "null". Example: {"status": "open", "count":
     * null} gives "status: open\ncount: null".
     */
    override fun buildAccessibilityString(cardValues: Map<String, Any?>): String =
        cardValues.entries.joinToString("\n") { (key, value) ->
            "$key: $value"
        }

    /**
     * Uses none of the callbacks, card state, theming, menu or accessibility arguments. It only
     * renders the view model's cardValues into the container.
     */
    override fun initializeBinding(
        outputCardViewModel: OutputCardViewModel,
        containerView: LinearLayout,
        cardActionCallback: (CardAction) -> Unit,
        onCardClicked: (DefaultCard.CardValues) -> Unit,
        cardState: SynthesizedCardState,
        themingManager: ThemingManager,
        longClickMenuManager: LongClickMenuManager,
        accessibilityStateMonitor: AccessibilityStateMonitor,
    ) {
        buildView(
            cardValues = outputCardViewModel.cardValues,
            containerView = containerView,
        )
    }

    companion object {
        const val TEMPLATE_NAME = "DefaultOutputCard"
    }
}
