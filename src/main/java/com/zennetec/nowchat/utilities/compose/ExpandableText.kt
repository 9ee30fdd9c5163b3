package com.zennetec.nowchat.utilities.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.utilities.dpRoundToPx

import kotlin.math.min


import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState

/**
 * Text that reports the character offset of a tap to [onClick] and long presses to [onLongClick].
 */
@Composable
@JvmName("invokeClickableText")
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onClick: (characterIndex: Int) -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    LogCompositions("ClickableText")
    var clickableTextLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on text so the gesture handler restarts with the new text; taps before the first
    // layout are dropped because no layout result exists yet.
    val pressIndicator = Modifier.pointerInput(text) {
        detectTapGestures(
            onLongPress = { onLongClick?.invoke() },
            onTap = { offset ->
                clickableTextLayoutResult?.let { onClick(it.getOffsetForPosition(offset)) }
            }
        )
    }
    // Colour precedence: the explicit color, then the style's color, then the surrounding content
    // colour.
    val textColor = if (color != Color.Unspecified) {
        color
    } else if (style.color != Color.Unspecified) {
        style.color
    } else {
        LocalContentColor.current
    }
    // Blank text still takes up the height of one line, so empty paragraphs keep the vertical
    // spacing they would have as text.
    if (text.trim().isEmpty()) {
        // if the text is blank, we display a spacer with the height of the line instead of the text.
        val textHeight = getHeightInDp(style.lineHeight.value)
        Spacer(modifier = modifier.height(textHeight))
        return
    }

    style
        .merge(
            color = textColor,
            textAlign = textAlign ?: TextAlign.Unspecified
        )
        .let { mergedStyle ->
            BasicText(
                text = text,
                modifier = modifier.then(pressIndicator),
                style = mergedStyle,
                onTextLayout = { layoutResult ->
                    clickableTextLayoutResult = layoutResult
                    onTextLayout(layoutResult)
                },
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                inlineContent = inlineContent,
            )
        }
}

/**
 * A [ExpandableText] is a piece of text that adjusts based on a certain condition. If the original text has more
 * lines than [lineLimit], it will be cut off and a "show more" action is displayed below it.
 *
 * There are many optional parameters that can customize the look and behavior to fit your particular use case.
 *
 * @param modifier the [Modifier] to apply to this layout node.
 * @param text the text to be displayed.
 * @param expanded When true, displays the entirety of the text. When false, shows only the first few lines
 * (determined by [lineLimit]) of the text.
 * @param onExpandClick Click action from the expand click region.
 * @param onLongClick LongClick action for the text.
 * @param textStyle Base style applied to the text.
 * @param textAlign Alignment applied to the text.
 * @param inlineContent A map store composables that replaces certain ranges of the text, used to insert composables
 * into text layout.
 * @param lineLimit the number of lines of visible text.
 * @param onLinkClick Click action for links and citations in the text.
 */
@Composable
@JvmName("invokeExpandableText")
fun ExpandableText(
    richTextState: RichTextState,
    text: AnnotatedString,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandClick: ((Boolean) -> Unit)? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    lineLimit: Int,
    onLongClick: (() -> Unit)? = null,
    onLinkClick: ((Link) -> Unit)? = null,
) {
    // Starts from the screen width in px so the first measurement has a width before the Box below
    // reports its real size; once that size arrives, the measurements depend on frameWidth and run
    // again.
    val defaultWidth = LocalConfiguration.current.screenWidthDp.dp.dpRoundToPx()
    val frameWidth = remember { mutableIntStateOf(defaultWidth) }
    Box(
        modifier.onGloballyPositioned {
            frameWidth.value = it.size.width
        }
    )
    val measurer = rememberTextMeasurer()
    // Cached on text, style, line limit and width, so a change in any of them recomputes the cut
    // position.
    val textLayoutPre = remember(text, textStyle, lineLimit, frameWidth.value) {
        measurer
            .measure(text, textStyle, constraints = Constraints(maxWidth = frameWidth.value))
            .let {
                // Index of the last line that may show: with lineLimit 3 and 10 measured lines
                // this is line 2; with 2 measured lines it is line 1, so it never runs past the
                // layout. A lineLimit of 0 gives -1.
                val lastVisibleLineIndex = min(lineLimit, it.lineCount) - 1
                it.getLineEnd(lastVisibleLineIndex, visibleEnd = true)
            }
    }

    // Measures the same text, style and width as textLayoutPre, but keeps only the total line
    // count to decide whether the text is over the limit.
    val textLineCount = remember(text, textStyle, lineLimit, frameWidth.value) {
        measurer.measure(text, textStyle, constraints = Constraints(maxWidth = frameWidth.value)).lineCount
    }
    val isOverLimit = textLineCount > lineLimit

    // Collapsed text over the limit is cut and offers "show more"; expanded text is shown whole
    // and offers "show less"; collapsed text within the limit shows no action.
    val (displayText, showMoreId) = if (!expanded && isOverLimit) {
        // The cut end comes from a layout measured at frameWidth, so it is clamped to text.length
        // before taking the subsequence.
        text.subSequence(0, min(textLayoutPre, text.length)) to R.string.show_more
    } else {
        text to (if (expanded) R.string.show_less else null)
    }

    // each paragraph with the offset used to look up its spans in the rich text state
    val paragraphs = displayText.paragraphStyles.map { ps ->
        displayText.subSequence(ps.start, ps.end) to (ps.start + 1)
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Each paragraph style becomes its own ClickableText, so a tap offset stays inside one
        // paragraph; paragraphs after the first are separated by an 8 dp spacer.
        paragraphs.forEachIndexed { idx: Int, (boxText, textOffset) ->
            if (idx != 0) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Empty paragraphs produce no text, though the spacer above them is still added.
            if (boxText.isNotEmpty()) {
                ClickableText(
                    text = boxText,
                    modifier = modifier,
                    color = color,
                    textAlign = textAlign,
                    style = textStyle,
                    inlineContent = inlineContent,
                    onClick = { offset ->
                        val spanStyle = richTextState.getRichSpanStyle(TextRange(textOffset + offset))
                        if (spanStyle is RichSpanStyle.Link) {
                            // A link span at the tapped position takes priority; only when there
                            // is none is a citation annotation looked up at that same offset.
                            onLinkClick?.invoke(Link.Url(spanStyle.url))
                        } else {
                            // Offsets here are relative to this paragraph, since boxText is a
                            // subsequence of displayText.
                            boxText.getStringAnnotations(offset, offset)
                                .firstOrNull { it.tag == "INLINE_CITATION_CITATION" }
                                ?.let { onLinkClick?.invoke(Link.Citation(it.item)) }
                        }
                    },
                    onLongClick = onLongClick
                )
            }
        }
        // The expand action only flips the current state and passes it out; expanded is owned by
        // the caller.
        if (showMoreId != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // The action text uses the theme's primary colour rather than the text colour.
            val showMoreStyle = textStyle.copy(color = color { primary })
            Text(
                text = stringResource(id = showMoreId),
                modifier = Modifier.clickable { onExpandClick?.invoke(!expanded) },
                style = showMoreStyle
            )
        }
    }
}

@Composable
fun ExpandableTextPreview() {
    val richTextState = rememberRichTextState()
    richTextState.setMarkdown("This is the first line.\nThis is the second line that should be wrapping. This is the second line that should be wrapping.\n1. List 1\n2. List 2\n   * Nested list 1\n    * Nested list 2\n3. List 3\n4. List 4")
    ExpandableText(
        richTextState = richTextState,
        text = richTextState.annotatedString,
        expanded = false,
        modifier = Modifier.fillMaxWidth(),
        lineLimit = 3
    )
}

/**
 * Logs how often the calling composable has been recomposed.
 */
@Composable
inline fun LogCompositions(msg: String) {
    // The counter is remembered so it survives recompositions; each call logs the current count,
    // then increments it.
    val counter = remember { RecompositionCounter(0) }
    NowChatLog.d(msg + " " + counter.value + " " + currentRecomposeScope)
    counter.value++
}

@Composable
fun getHeightInDp(height: Float?): Dp {
    val density = LocalDensity.current

    return with(density) {
        // Falls back to 16 sp when no height is given. The style's line height is passed as a raw
        // value, so its unit is not kept.
        height?.toDp() ?: 16.sp.toDp()
    }
}
