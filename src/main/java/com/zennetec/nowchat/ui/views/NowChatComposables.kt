/*
 * Draws a circular badge that shows a short initials string, plus a helper that reports whether
 * composition is running in inspection mode. The badge's Box clips and fills itself as a circle. A
 * layout step then makes its size square from the measured content, so the circle is not stretched
 * into an oval.
 */
package com.zennetec.nowchat.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.LocalNowChatTextStyle

@Composable
fun NowChatInitialAvatar(
    initials: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = (color { brandBackground }),
) {
    val displayedInitials by remember { mutableStateOf(initials) }
    // The minimum size for both sides, applied through defaultMinSize, so very short initials
    // still get a circle at least 20dp across.
    val diameter: Dp = 20.dp
    // Clip comes before background so the fill takes the circle shape. The layout step measures
    // the rest of the chain and reports a square of the larger side. For example, content
    // measuring 30×18 px becomes 30×30, with the content placed at the top-left.
    Box(
        modifier = modifier
            .wrapContentSize()
            .defaultMinSize(minWidth = diameter,minHeight = diameter)
            .clip(CircleShape)
            .background(backgroundColor)
            .layout { measurable, constraints ->
                // Measure the child width and height
                val placeable = measurable.measure(constraints)
                // Use the larger of width and height so the layout is square
                val size = if(placeable.width > placeable.height) {
                    placeable.width
                }
                else {
                    // Also taken on ties, where either side gives the same square.
                    placeable.height
                }
                // Assign the width and height values
                layout(size,size) {
                    // Place the child in the parent layout
                    placeable.placeRelative(x = 0, y = 0)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // The 4dp padding keeps the letters off the circle's edge. Limiting the text to one line
        // keeps the measured height to a single row.
        Text(
            modifier = Modifier.padding(4.dp),
            text = displayedInitials,
            color = color { textTertiary },
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalNowChatTextStyle.current.toTextStyle()
        )
    }
}

/**
 * Convenience property to check if we are currently running in compose preview mode
 */
@Composable
fun isComposePreviewMode():Boolean = LocalInspectionMode.current
