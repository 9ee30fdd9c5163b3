/*
 * Renders text items in a rounded, horizontally scrollable pill on the status bar color, with
 * separator icons between items. Blank items are skipped. The scroll state is shared between the
 * Row that scrolls and a draw step on the Box. That step paints gradient fades over each edge that
 * still has hidden content. Layout direction decides which scroll direction belongs to which drawn
 * edge.
 */
package app.ui.breadcrumbs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import textview.renderTextView
import app.res.DrawableIds2
import app.res.ResourceIdsF
import theming.color

@Composable
fun Breadcrumbs(items: List<String>) {
    val scrollState = rememberScrollState()
    val scrollColor = color { statusBarColor }
    // Fades are drawn in pixel coordinates from the left edge, so in right-to-left layouts forward
    // scrolling maps to the left fade instead of the right.
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    Box(
        modifier = Modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(scrollColor)
            .drawWithContent {
                // This runs on each draw and reads the scroll state, so the fades follow the
                // scroll position.
                drawScrollFades(scrollState, rtl, scrollColor, this)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Indexes come from the full list, so padding and separators are chosen as if skipped
            // blank items were still present.
            items.forEachIndexed { i, item ->
                if (item.isNullOrBlank()) {
                    return@forEachIndexed
                }

                // For three items, the first gets 8dp start and 4dp end, the middle gets 4dp on
                // both sides, and the last gets 4dp start and 8dp end.
                val modifier = Modifier.padding(
                    start = if (i == 0) 8.dp else 4.dp,
                    end = if (i == items.lastIndex) 8.dp else 4.dp,
                )
                renderTextView(
                    item,
                    modifier,
                    textColor = color { negativeButtonColor }.toArgb(),
                    textStyle = ResourceIdsF.itemTextStyle,
                )
                if (i < items.lastIndex) {
                    Icon(
                        ImageVector.vectorResource(id = DrawableIds2.separatorIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 4.dp),
                        tint = color { separatorColor }
                    )
                }
            }
        }
    }
}

// Draws fades at the edges toward which more content can be scrolled
private fun drawScrollFades(
    scrollState: ScrollState,
    rtl: Boolean,
    color: Color,
    drawScope: ContentDrawScope
) {
    // maxValue is 0 when the content fits, so no fades are drawn.
    val scrollable = scrollState.maxValue > 0
    val canScrollBck = scrollState.value > 0
    val canScrollFwd = scrollState.value < scrollState.maxValue

    val scrollStart = if (rtl) canScrollFwd else canScrollBck
    val scrollEnd = if (rtl) canScrollBck else canScrollFwd

    // Content is drawn first so that the fades paint over it.
    drawScope.drawContent()
    if (!scrollable) return

    // Each fade covers a tenth of the width, so a 300px box gets a 30px gradient at each faded
    // edge.
    val fadeWidth = drawScope.size.width * 0.1f
    if (scrollStart) {
        // Start fade
        drawScope.drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(color, Color.Transparent),
                startX = 0f,
                endX = fadeWidth,
            )
        )
    }
    if (scrollEnd) {
        // End fade
        drawScope.drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(Color.Transparent, color),
                startX = drawScope.size.width - fadeWidth,
                endX = drawScope.size.width,
            )
        )
    }
}
