/*
 * Outlines a Compose shape with three corners rounded by half the shape's height, making pill-like
 * ends, while the bottom-right corner keeps a small fixed radius that forms a near-sharp point.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class PointedCornerShape() : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path =
            Path().also {
                // For example, a 200 by 40 size gives a radius of 20 at the top-left, top-right
                // and bottom-left corners, and 4 at the bottom-right. CornerRadius with only x
                // uses the same value for y. The 4 is in raw pixels because density is never
                // applied.
                it.addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = size.width,
                        bottom = size.height,
                        topLeftCornerRadius = CornerRadius(x = size.height / 2),
                        topRightCornerRadius = CornerRadius(x = size.height / 2),
                        bottomRightCornerRadius = CornerRadius(x = 4f),
                        bottomLeftCornerRadius = CornerRadius(x = size.height / 2),
                    ),
                )
            }
        return Outline.Generic(path)
    }
}
