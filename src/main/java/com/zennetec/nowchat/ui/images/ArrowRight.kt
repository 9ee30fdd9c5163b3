/*
 * Builds a 24 by 24 dp vector icon of a right-pointing triangle, filled with the given color, for
 * use in Compose UI.
 */
package com.zennetec.nowchat.ui.images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Composable
fun arrowRight(color: Color = Color.Black): ImageVector {
    // Keyed on color, so the vector is rebuilt only when the color changes, and recompositions
    // with the same color reuse the cached ImageVector.
    return remember(color) {
        ImageVector.Builder(
            name = "ArrowRight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(color),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Traces the triangle from (10,7) to the tip at (15,12), down to (10,17) and back,
                // giving an arrow 5 units wide and 10 tall inside the 24-unit viewport.
                moveTo(10.0f, 7.0f)
                lineTo(15.0f, 12.0f)
                lineTo(10.0f, 17.0f)
                lineTo(10.0f, 7.0f)
                close()
            }
        }.build()
    }
}
