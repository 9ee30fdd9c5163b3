package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.colorInt

@ExcludeFromJacocoGeneratedReport
@Composable
fun IndicatorRow(
    count: Int,
    selectedIndex: Int,
    highlightedIndex: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(28.dp)
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // One dot per page; count of zero draws an empty row of fixed height.
        repeat(count) { index ->
            Box(
                modifier = modifier
                    .padding(2.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(
                        pagerIndicatorIndicatorColour(
                            isSelected = selectedIndex == index || highlightedIndex == index,
                        )
                    )
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun pagerIndicatorIndicatorColour(isSelected: Boolean): Color {
    // The theme's actionable colour wins when set; the resource colours are only the fallback.
    val color = colorInt {
        backgroundPrimaryActionable
    } ?: (
            if (isSelected) {
                R.color.nowchat_selected_dot
            } else {
                R.color.nowchat_unselected_dot
            }
            )

    return if (isSelected) {
        Color(color)
    } else {
        // Unselected dots reuse the same value for every channel with alpha 30, so they stay faint
        // against the selected dot.
        Color(color, color, color, alpha = 30)
    }
}
